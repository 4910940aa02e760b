/*
 * Two callbacks, and ZsyHttp calls exactly one of them per request.
 */
package com.example.tiaoweipin.result;

/**
 * Answer of a ZsyHttp request, handed over on the main thread.
 */
public interface Results {
	void Successful(String succ);

	void Error(String error);
}
