/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.example.tiaoweipin.Dto;

public class RecommendsDTODouble {
}
