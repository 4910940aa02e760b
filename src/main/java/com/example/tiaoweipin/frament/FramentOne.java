/*
 * Builds a scrolling home screen. The list header holds a banner pager, several fixed-slot picture
 * sections, a brand grid and one featured item, and paired recommendation rows sit below it.
 * onActivityCreated binds the header views and sends the first index request. Its callback,
 * results, parses every section into the list fields and then fills the views through getview,
 * viewTeJia, viewTuanGou and viewNew. Later pages come from onPullUpToRefresh, which uses the page
 * and pagej fields saved from each response and appends rows through gengduoreResults, while
 * handler and runnable drive banner auto-play, stopped in onStop and restarted in onStart.
 */
package com.example.tiaoweipin.frament;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.tiaoweipin.Dto.BrandsDTO;
import com.example.tiaoweipin.Dto.New_priceDTO;
import com.example.tiaoweipin.Dto.PinPaiInfor;
import com.example.tiaoweipin.Dto.RecommendsDTO;
import com.example.tiaoweipin.Dto.RecommendsDTODouble;
import com.example.tiaoweipin.Dto.ShouyeBannerBean;
import com.example.tiaoweipin.Dto.TeJiaDTO;
import com.example.tiaoweipin.Dto.TuanGouDTO;
import com.example.tiaoweipin.Dto.ZhangshangzhuangxiangDTO;
import com.example.tiaoweipin.R;
import com.example.tiaoweipin.adapter.PinPaiGridViewAdapter;
import com.example.tiaoweipin.adapter.TuijianGridViewAdapter;
import com.example.tiaoweipin.adapter.WelComeActivity_adapter;
import com.example.tiaoweipin.app.MyApplication;
import com.example.tiaoweipin.http.ZsyHttp;
import com.example.tiaoweipin.mystatic.HttpStatic;
import com.example.tiaoweipin.result.Results;
import com.example.tiaoweipin.ui.ActivityThree;
import com.example.tiaoweipin.ui.NewPinActivity;
import com.example.tiaoweipin.ui.PalmActivity;
import com.example.tiaoweipin.ui.PinPaiclassActivity;
import com.example.tiaoweipin.ui.QRCodeActivity;
import com.example.tiaoweipin.ui.SouSuoListActivity;
import com.example.tiaoweipin.ui.TeJiaActivity;
import com.example.tiaoweipin.ui.TuanGouSPActivity;
import com.example.tiaoweipin.ui.WebViewActivity;
import com.example.tiaoweipin.utils.MyGridView;
import com.example.tiaoweipin.utils.UtilPage;
import com.longcai.app.pullrefresh.PullToRefreshBase;
import com.longcai.app.pullrefresh.PullToRefreshListView;
import com.zcx.helper.scale.ScaleHeightHelper;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class FramentOne extends Fragment implements OnClickListener{
    /**
     * The pull-to-refresh wrapper; listview is the ListView it wraps, obtained through
     * getRefreshableView, and the header and row adapter are attached to that inner list.
     */
    private PullToRefreshListView myscrollview;
	private ListView listview; 
	private MyGridView pinpai_gridview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, so layout params on its root are ignored; views
        // are bound later in onActivityCreated, once getView() returns this root.
        View oneView = inflater.inflate(R.layout.activity_frament_one, null);
        return oneView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Lookups happen here rather than in onCreateView because getView() only returns the
        // inflated root after onCreateView has returned.
        myscrollview=(PullToRefreshListView) getView().findViewById(R.id.myscrollview);
        listview=myscrollview.getRefreshableView();
	        // With the divider removed, nothing is drawn between the header and the rows or
	        // between rows.
	        listview.setDivider(null);

		// The header is inflated on its own and added before the adapter is set further down; on
		// older platform versions ListView rejects addHeaderView once an adapter is attached.
		View header = getActivity().getLayoutInflater().inflate(R.layout.include_frament_one, null);
		listview.addHeaderView(header);
		//等比例缩放处理
		ScaleHeightHelper scaleHelper = new ScaleHeightHelper(1080, 360);
		scaleHelper.loadView(header.findViewById(R.id.huandengpian_rel));
		ScaleHeightHelper scaleHelper_title = new ScaleHeightHelper(1080, 160);
		scaleHelper_title.loadView(getView().findViewById(R.id.relativeLayout1));
		ScaleHeightHelper scaleHelper_lin5 = new ScaleHeightHelper(1080,129);
		scaleHelper_lin5.loadView(header.findViewById(R.id.linearLayout5));
		// The screen width in pixels is kept for getview, which sizes the banner dot margins from
		// it.
		DisplayMetrics dm =new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;

		tv_tuangou_gengduo = (TextView) header.findViewById(R.id.tv_tuangou_gengduo);
		tv_tuangou_gengduo.setOnClickListener(this);
		
		title2_left = (EditText) header.findViewById(R.id.title2_left);
		
		// The three tejia rows and their images match tejiaList slots 0 to 2: viewTeJia decides
		// which rows show and onClick opens the slot that was tapped.
		ln_tejia_1 = (LinearLayout) header.findViewById(R.id.ln_tejia_1);
		ln_tejia_2 = (LinearLayout) header.findViewById(R.id.ln_tejia_2);
		ln_tejia_3 = (LinearLayout) header.findViewById(R.id.ln_tejia_3);
		im_tejia_1 = (ImageView) header.findViewById(R.id.im_tejia_1);
		im_tejia_1.setOnClickListener(this);
		im_tejia_2 = (ImageView) header.findViewById(R.id.im_tejia_2);
		im_tejia_2.setOnClickListener(this);
		im_tejia_3 = (ImageView) header.findViewById(R.id.im_tejia_3);
		im_tejia_3.setOnClickListener(this);
		
		
		// Four tuangou slots, matched to tuanGouList indices 0 to 3 in viewTuanGou and in onClick.
		ln_tuangou_1 = (LinearLayout) header.findViewById(R.id.ln_tuangou_1);
		ln_tuangou_2 = (LinearLayout) header.findViewById(R.id.ln_tuangou_2);
		ln_tuangou_3 = (LinearLayout) header.findViewById(R.id.ln_tuangou_3);
		ln_tuangou_4 = (LinearLayout) header.findViewById(R.id.ln_tuangou_4);
		im_tuangou_1 = (ImageView) header.findViewById(R.id.im_tuangou_1);
		im_tuangou_1.setOnClickListener(this);
		im_tuangou_2 = (ImageView) header.findViewById(R.id.im_tuangou_2);
		im_tuangou_2.setOnClickListener(this);
		im_tuangou_3 = (ImageView) header.findViewById(R.id.im_tuangou_3);
		im_tuangou_3.setOnClickListener(this);
		im_tuangou_4 = (ImageView) header.findViewById(R.id.im_tuangou_4);
		im_tuangou_4.setOnClickListener(this);
		
		// title2_right belongs to the fragment's own layout, not the list header, so it is looked
		// up through getView().
		title2_right = (ImageView) getView().findViewById(R.id.title2_right);
		title2_right.setOnClickListener(this);
		
		// These featured-item views are filled from the first entry of zhangshangzhuangxiangList
		// when results parses a response.
		im_zhangshang_s_money = (ImageView) header.findViewById(R.id.im_zhangshang_s_money);
		ScaleHeightHelper schelper = new ScaleHeightHelper(1, 1);
		schelper.loadView(im_zhangshang_s_money);
		tv_zhangshang_name = (TextView) header.findViewById(R.id.tv_zhangshang_name);
		tv_zhangshang_t_money = (TextView) header.findViewById(R.id.tv_zhangshang_t_money);
		tv_zhangshang_s_money = (TextView) header.findViewById(R.id.tv_zhangshang_s_money);
		// setFlags replaces the paint's whole flag set with the strike-through flag alone rather
		// than adding it to the existing flags.
		tv_zhangshang_s_money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
	
		// Four new-price slots, matched to new_pricesList indices 0 to 3 in viewNew and in
		// onClick.
		ln_new_1 = (LinearLayout) header.findViewById(R.id.ln_new_1);
		ln_new_2 = (LinearLayout) header.findViewById(R.id.ln_new_2);
		ln_new_3 = (LinearLayout) header.findViewById(R.id.ln_new_3);
		ln_new_4 = (LinearLayout) header.findViewById(R.id.ln_new_4);
		im_new_1 = (ImageView) header.findViewById(R.id.im_new_1);
		im_new_1.setOnClickListener(this);
		im_new_2 = (ImageView) header.findViewById(R.id.im_new_2);
		im_new_2.setOnClickListener(this);
		im_new_3 = (ImageView) header.findViewById(R.id.im_new_3);
		im_new_3.setOnClickListener(this);
		im_new_4 = (ImageView) header.findViewById(R.id.im_new_4);
		im_new_4.setOnClickListener(this);
		
		// The banner pager lives inside the header; getview gives it pages and runnable turns
		// them.
		viewPager = (ViewPager) header.findViewById(R.id.mViewPager);
		ScaleHeightHelper scaleHelper_huandengp = new ScaleHeightHelper(1080, 360);
		scaleHelper_huandengp.loadView(viewPager);
		ScaleHeightHelper scaleHelper_linearLayout3 = new ScaleHeightHelper(1080, 130);
		scaleHelper_linearLayout3.loadView(header.findViewById(R.id.linearLayout3));
		ScaleHeightHelper scaleHelper_lin7 = new ScaleHeightHelper(1080,130);
		scaleHelper_lin7.loadView(header.findViewById(R.id.linearLayout5));
		// ll_dian holds one dot view per banner, cleared and rebuilt on every getview call.
		ll_dian = (LinearLayout) header.findViewById(R.id.ll_dian);
		
		// The brand grid gets its adapter only after a response arrives, in results, so it is
		// empty until then.
		pinpai_gridview = (MyGridView) header.findViewById(R.id.pinpai_gridview);
		ln_zhuanxiang = (LinearLayout) header.findViewById(R.id.ln_zhuanxiang);
		ln_zhuanxiang.setOnClickListener(this);
		// The "more brands" link is the view with id textView6, which is the id onClick switches
		// on for it.
		tv_pinpai_gengduo = (TextView) header.findViewById(R.id.textView6);
		tv_pinpai_gengduo.setOnClickListener(this);
		tv_one_sousuo = (TextView) getView().findViewById(R.id.tv_one_sousuo);
		
		// The adapter is built on recommendsList, which both results callbacks change in place and
		// then refresh with notifyDataSetChanged.
		adapter=new TuijianGridViewAdapter(getActivity(), recommendsList);
		listview.setAdapter(adapter);
		
		pinpai_gridview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position is in the brand grid, which has no header, so it indexes
				// brandsList directly; the grid adapter is built on that same list.
				if(!brandsList.get(position).getId().equals("") && brandsList.get(position).getId() != null){
					// Only the tapped brand's id is copied into the PinPaiInfor that is sent as
					// the "sousuo_list" extra.
					PinPaiInfor infor = new PinPaiInfor();
					infor.setId(brandsList.get(position).getId());
					Intent intent = new Intent(getActivity(),SouSuoListActivity.class);
					intent.putExtra("sousuo_list", infor);
					startActivity(intent);
				}else {
					// An empty id shows a toast instead of opening the search list.
					Toast.makeText(getActivity(), "请检查网络连接", 300).show();
				}
			}

		});
		// The search text view does not filter anything here; it only opens ActivityThree.
		tv_one_sousuo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),ActivityThree.class);
				startActivity(intent);
			}
		});

		// Pull-down and pull-load are both off and only scroll loading is on, so the pull-down
		// callback stays empty and further pages arrive through onPullUpToRefresh.
		myscrollview.setPullRefreshEnabled(false);
		myscrollview.setPullLoadEnabled(false);
		myscrollview.setScrollLoadEnabled(true);
		
		myscrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
		    @Override
		    public void onPullDownToRefresh (PullToRefreshBase<ListView> refreshView){
		    }

			@Override
		    public void onPullUpToRefresh (PullToRefreshBase<ListView> refreshView){
		        try {
					// page and pagej are strings taken from the server; pagej is null until the
					// first response, and a missing or non-numeric value ends in the
					// NumberFormatException catch below, which resets the load footer.
					if (Integer.valueOf(page) <= Integer.valueOf(pagej)) {
						try {
							// The next page is requested with the page value from the last
							// response and a null first argument, where the first load passes the
							// activity; the reply goes to gengduoreResults.
							ZsyHttp http = new ZsyHttp(null, HttpStatic.sendIndex(page), gengduoreResults);
							http.getZsyHttp();
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
					}else {
						// Reached when page exceeds pagej, for example page "6" against pagej "5";
						// the footer is completed here because no request is sent that would
						// complete it.
						Toast.makeText(getActivity(), "没有更多数据", 300).show();
						myscrollview.onPullUpRefreshComplete();
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
					myscrollview.onPullUpRefreshComplete();
				}
		    }
		});
		try {
			// The first request sends the current page value, which is "1" on a new fragment, and
			// answers through results.
			ZsyHttp http = new ZsyHttp(getActivity(), HttpStatic.sendIndex(page), results);
			http.getZsyHttp();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
    }

	private UtilPage utilPage = new UtilPage();
	/**
	 * Section lists filled by results. Only recommendsList is cleared before a first-load parse,
	 * so these lists keep earlier entries and append each new response's items after them.
	 */
	List<ShouyeBannerBean> bannerList = new ArrayList<ShouyeBannerBean>();
	List<TeJiaDTO> tejiaList = new ArrayList<TeJiaDTO>();
	List<TuanGouDTO> tuanGouList = new ArrayList<TuanGouDTO>();  
	List<ZhangshangzhuangxiangDTO> zhangshangzhuangxiangList = new ArrayList<ZhangshangzhuangxiangDTO>();
	List<New_priceDTO> new_pricesList = new ArrayList<New_priceDTO>();
	List<BrandsDTO> brandsList = new ArrayList<BrandsDTO>();
	/**
	 * One RecommendsDTO per displayed row, each carrying two products: one in the plain fields and
	 * one in the fields whose setters end in 1.
	 */
	List<RecommendsDTO> recommendsList = new ArrayList<RecommendsDTO>();
	List<RecommendsDTODouble> dTODoubleList = new ArrayList<RecommendsDTODouble>();
	private int screenWidth;
	TuijianGridViewAdapter adapter;
	List<View> viewsList; // 获取每一个viewpager对象
	List<ImageView> imageList; // 轮播图下方小点的ImageView
	ViewPager viewPager;
	LinearLayout ll_dian;
	/**
	 * Sent with every index request; both results callbacks replace it with the server's "page"
	 * value after a successful parse.
	 */
	String page = "1";
	EditText title2_left;
	LinearLayout ln_tejia_1;
	LinearLayout ln_tejia_2;
	LinearLayout ln_tejia_3;
	LinearLayout ln_tuangou_1;
	LinearLayout ln_tuangou_2;
	LinearLayout ln_tuangou_3;
	LinearLayout ln_tuangou_4;
	LinearLayout ln_new_1;
	LinearLayout ln_new_2;
	LinearLayout ln_new_3;
	LinearLayout ln_new_4;
	ImageView title2_right;
	ImageView im_tejia_1;
	ImageView im_tejia_2;
	ImageView im_tejia_3;
	ImageView im_tuangou_1;
	ImageView im_tuangou_2;
	ImageView im_tuangou_3;
	ImageView im_tuangou_4;
	ImageView im_zhangshang_s_money;
	TextView tv_zhangshang_s_money;
	TextView tv_zhangshang_name;
	TextView tv_zhangshang_t_money;
	TextView tv_num;
	ImageView im_new_1;
	ImageView im_new_2;
	ImageView im_new_3;
	ImageView im_new_4;
	TextView tv_one_sousuo;
	TextView tv_pinpai_gengduo;
	LinearLayout ln_zhuanxiang;
	TextView tv_tuangou_gengduo;
	TextView tv_one_gengduo;
	/**
	 * The server's "pagej" value, compared numerically with page before each further load.
	 */
	String pagej;
	/**
	 * Handles the first index response: parses every section into the list fields, then builds the
	 * banner, the slot sections, the brand grid and the row list from those lists.
	 */
	Results results = new Results() {

		@Override
		public void Successful(String succ) {
			// Clearing first makes the rows rebuilt below replace, rather than extend, what the
			// list showed.
			recommendsList.clear();

			JSONObject object;
			try {
				object = new JSONObject(succ);
				// A "message" of "2" skips parsing and shows a toast; any other value goes on to
				// parse, and a missing "message" key throws into the outer catch.
				if(!object.getString("message").equals("2")){
					// Each getJSONArray and getString here throws JSONException when its key is
					// missing, which jumps to the outer catch and skips every view update that
					// follows, including the banner build.
					JSONArray imgarray = object.getJSONArray("pics");
					for (int i = 0; i < imgarray.length(); i++) {
						JSONObject imgobject = imgarray.getJSONObject(i);
						ShouyeBannerBean bean = new ShouyeBannerBean();
						bean.setLinkurl(imgobject.getString("linkurl"));
						bean.setPicurl(imgobject.getString("picurl"));
						bannerList.add(bean);
					}
					JSONArray tejiaArray = object.getJSONArray("tejia");
					for (int i = 0; i < tejiaArray.length(); i++) {
						JSONObject tejiaobject = tejiaArray.getJSONObject(i);
						TeJiaDTO teJiaDTO = new TeJiaDTO();
						teJiaDTO.setId(tejiaobject.getString("T_type_id"));
						teJiaDTO.setPicurl(tejiaobject.getString("picurl"));
						tejiaList.add(teJiaDTO);
					}
					JSONArray tuangouArray = object.getJSONArray("Tuangou_type");
					for (int i = 0; i < tuangouArray.length(); i++) {
						JSONObject tuangouobject = tuangouArray.getJSONObject(i);
						TuanGouDTO tuanGouDTO = new TuanGouDTO();
						tuanGouDTO.setId(tuangouobject.getString("T_id"));
						tuanGouDTO.setPicurl(tuangouobject.getString("T_imageUrl"));
						tuanGouList.add(tuanGouDTO);
					}
					JSONArray zhuanxiangArray = object.getJSONArray("Zhangshangzhuangxiang");
					for (int i = 0; i < zhuanxiangArray.length(); i++) {
						JSONObject zhuanxiangobject = zhuanxiangArray.getJSONObject(i);
						ZhangshangzhuangxiangDTO zhuanxiangDTO = new ZhangshangzhuangxiangDTO();
						zhuanxiangDTO.setId(zhuanxiangobject.getString("p_id"));
						zhuanxiangDTO.setPicurl(zhuanxiangobject.getString("p_picurl"));
						zhuanxiangDTO.setName(zhuanxiangobject.getString("p_name"));
						zhuanxiangDTO.setPrice(zhuanxiangobject.getString("p_price"));
						zhuanxiangDTO.setS_pirce(zhuanxiangobject.getString("Sc_pirce"));
						zhuanxiangDTO.setUnit(zhuanxiangobject.getString("unit"));
						zhuanxiangDTO.setRe_title(zhuanxiangobject.getString("re_title"));
						zhangshangzhuangxiangList.add(zhuanxiangDTO);
					}
					// An empty Zhangshangzhuangxiang array leaves the palm section as the layout has it.
					if (zhangshangzhuangxiangList.size() > 0) {
						// Only the first featured entry is shown. Picture URLs here and in every
						// other section are HttpStatic.picurl followed by the relative path from
						// the response.
						MyApplication.UtilAsyncBitmap.get(HttpStatic.picurl+zhangshangzhuangxiangList.get(0).getPicurl(), im_zhangshang_s_money, R.drawable.iic_launcher);
						// The name line joins p_name and re_title with one space; the price line
						// appends the unit directly, so price "12" and unit "/box" read "12/box".
						tv_zhangshang_name.setText(zhangshangzhuangxiangList.get(0).getName()+" "+zhangshangzhuangxiangList.get(0).getRe_title());
						tv_zhangshang_t_money.setText(zhangshangzhuangxiangList.get(0).getPrice()+zhangshangzhuangxiangList.get(0).getUnit());
					}
					// The struck-through price view is hidden after every successful parse,
					// whatever the featured entry holds.
					tv_zhangshang_s_money.setVisibility(View.GONE);
					JSONArray newArray = object.getJSONArray("new_price");
					for (int i = 0; i < newArray.length(); i++) {
						JSONObject newobject = newArray.getJSONObject(i);
						New_priceDTO newdto = new New_priceDTO();
						newdto.setId(newobject.getString("n_type_id"));
						newdto.setPicurl(newobject.getString("N_picurl"));
						new_pricesList.add(newdto);
					}
					// b_id and b_picurl are required keys, while a missing b_name becomes an empty
					// string through optString.
					JSONArray brandArray = object.getJSONArray("brands");
					for (int i = 0; i < brandArray.length(); i++) {
						JSONObject brandsobject = brandArray.getJSONObject(i);
						BrandsDTO brandsDTO = new BrandsDTO();
						brandsDTO.setId(brandsobject.getString("b_id"));
						brandsDTO.setPicurl(brandsobject.getString("b_picurl"));
						brandsDTO.setName(brandsobject.optString("b_name"));
						brandsList.add(brandsDTO);
					}
					// "recommends" is required on this path (getJSONArray), while gengduoreResults
					// reads it with optJSONArray.
					JSONArray recommendArray = object.getJSONArray("recommends");
					List<RecommendsDTO> zerolist = new ArrayList<RecommendsDTO>();
					List<RecommendsDTO> onelist = new ArrayList<RecommendsDTO>();
					for (int i = 0; i < recommendArray.length(); i++) {
						// Odd indices (1, 3, 5) go to zerolist and even indices (0, 2, 4) go
						// to onelist.
						if((i+1)%2 == 0){
							// optJSONObject returns null for an element that is not an object; the
							// optString call on it then throws NullPointerException, which the
							// outer catch takes.
							JSONObject recommendobject = recommendArray.optJSONObject(i);
							RecommendsDTO recommendsDTO = new RecommendsDTO();
							recommendsDTO.setId(recommendobject.optString("p_id"));
							recommendsDTO.setPicurl(recommendobject.optString("p_picurl"));
							recommendsDTO.setSale(recommendobject.optString("p_sale"));
							recommendsDTO.setMark_price(recommendobject.optString("p_mark_price"));
							recommendsDTO.setName(recommendobject.optString("p_name"));
							recommendsDTO.setUnit(recommendobject.optString("unit"));
							recommendsDTO.setRe_title(recommendobject.optString("re_title"));
							zerolist.add(recommendsDTO);
						}else {
							JSONObject recommendobject = recommendArray.optJSONObject(i);
							RecommendsDTO recommendsDTO = new RecommendsDTO();
							recommendsDTO.setId(recommendobject.optString("p_id"));
							recommendsDTO.setPicurl(recommendobject.optString("p_picurl"));
							recommendsDTO.setSale(recommendobject.optString("p_sale"));
							recommendsDTO.setMark_price(recommendobject.optString("p_mark_price"));
							recommendsDTO.setName(recommendobject.optString("p_name"));
							recommendsDTO.setUnit(recommendobject.optString("unit"));
							recommendsDTO.setRe_title(recommendobject.optString("re_title"));
							onelist.add(recommendsDTO);
						}
					}
					// Rows are counted by onelist. With 5 items onelist holds indices 0, 2, 4 and
					// zerolist holds 1, 3, giving 3 rows; the third row's zerolist.get(2) throws
					// after its onelist fields are set and is caught, so that row keeps its
					// onelist item and its other half stays empty.
					for (int i = 0; i < onelist.size(); i++) {
						RecommendsDTO recommendsDTODouble = new RecommendsDTO();
						try{
							recommendsDTODouble.setId1(onelist.get(i).getId());
							recommendsDTODouble.setMark_price1(onelist.get(i).getMark_price());
							recommendsDTODouble.setName1(onelist.get(i).getName());
							recommendsDTODouble.setPicurl1(onelist.get(i).getPicurl());
							recommendsDTODouble.setSale1(onelist.get(i).getSale());
							recommendsDTODouble.setUnit1(onelist.get(i).getUnit());
							// The row's re_title comes only from the onelist item; the zerolist
							// item's re_title is not copied.
							recommendsDTODouble.setRe_title(onelist.get(i).getRe_title());
							recommendsDTODouble.setId(zerolist.get(i).getId());
							recommendsDTODouble.setMark_price(zerolist.get(i).getMark_price());
							recommendsDTODouble.setName(zerolist.get(i).getName());
							recommendsDTODouble.setPicurl(zerolist.get(i).getPicurl());
							recommendsDTODouble.setSale(zerolist.get(i).getSale());
							recommendsDTODouble.setUnit(zerolist.get(i).getUnit());
						}catch (Exception e) {
						}
						recommendsList.add(recommendsDTODouble);
					}
					// page and pagej are read last, so a parse failure anywhere above leaves the
					// previous paging values in place.
					page = object.getString("page");
					pagej = object.getString("pagej");
				}else {
					// On message "2" the toast shows, and the calls after this branch still build
					// the views from whatever the lists already hold.
					Toast.makeText(getActivity(), "网络连接失败", 300).show();
				}
			// These run after either branch. getview rebuilds the banner pager, the three view
			// methods fill the fixed slots from their list sizes, and the brand grid gets a fresh
			// adapter over brandsList.
			getview();
			viewTeJia(tejiaList.size());
			viewTuanGou(tuanGouList.size());
			viewNew(new_pricesList.size());
			pinpai_gridview.setAdapter(new PinPaiGridViewAdapter(getActivity(), brandsList));
			adapter.notifyDataSetChanged();
			new Handler() {
				@Override
				public void handleMessage(Message msg) { 
					if (msg.what < 3) {
						this.sendEmptyMessageDelayed(msg.what + 1, 100);
					}
				};
			}.sendEmptyMessageDelayed(0, 100);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void Error(String error) {
			// A failed request only shows a toast; no views are built, so imageList stays null and
			// onStart does not start auto-play.
			Toast.makeText(getActivity(), "请检测网络设置", 300).show();
		}
	};

	/**
	 * Shows the first listsize of the three slots and loads their pictures, e.g. 2 makes slots 1
	 * and 2 visible and slot 3 invisible. INVISIBLE keeps the hidden slot's space in the row, and
	 * sizes above 3 match no branch, leaving visibility and pictures as they were.
	 */
	public void viewTeJia(int listsize){
		if (listsize == 0) {
			ln_tejia_1.setVisibility(View.INVISIBLE);
			ln_tejia_2.setVisibility(View.INVISIBLE);
			ln_tejia_3.setVisibility(View.INVISIBLE);
		}else if (listsize == 1) {
			ln_tejia_1.setVisibility(View.VISIBLE);
			ln_tejia_2.setVisibility(View.INVISIBLE);
			ln_tejia_3.setVisibility(View.INVISIBLE);
			MyApplication.UtilAsyncBitmap.get(HttpStatic.picurl+tejiaList.get(0).getPicurl(), im_tejia_1, R.drawable.iic_launcher);
		}else if (listsize == 2) {
			ln_tejia_1.setVisibility(View.VISIBLE);
			ln_tejia_2.setVisibility(View.VISIBLE);
			ln_tejia_3.setVisibility(View.INVISIBLE);
			MyApplication.UtilAsyncBitmap.get(HttpStatic.picurl+tejiaList.get(0).getPicurl(), im_tejia_1, R.drawable.iic_launcher);
			MyApplication.UtilAsyncBitmap.get(HttpStatic.picurl+tejiaList.get(1).getPicurl(), im_tejia_2, R.drawable.iic_launcher);
		}else if (listsize == 3) {
			ln_tejia_1.setVisibility(View.VISIBLE);
			ln_tejia_2.setVisibility(View.VISIBLE);
			ln_tejia_3.setVisibility(View.VISIBLE);
			MyApplication.UtilAsyncBitmap.get(HttpStatic.picurl+tejiaList.get(0).getPicurl(), im_tejia_1, R.drawable.iic_launcher);
			MyApplication.UtilAsyncBitmap.get(HttpStatic.picurl+tejiaList.get(1).getPicurl(), im_tejia_2, R.drawable.iic_launcher);
			MyApplication.UtilAsyncBitmap.get(HttpStatic.picurl+tejiaList.get(2).getPicurl(), im_tejia_3, R.drawable.iic_launcher);
		}
	}
	/**
	 * Same slot logic over four group-buy slots: listsize 0 to 4 picks how many show, and a larger
	 * size matches no branch and changes nothing.
	 */
	public void viewTuanGou(int listsize){
		if (listsize == 0) {
			ln_tuangou_1.setVisibility(View.INVISIBLE);
			ln_tuangou_2.setVisibility(View.INVISIBLE);
			ln_tuangou_3.setVisibility(View.INVISIBLE);
			ln_tuangou_4.setVisibility(View.INVISIBLE);
		}else if (listsize == 1) {
			ln_tuangou_1.setVisibility(View.VISIBLE);
			ln_tuangou_2.setVisibility(View.INVISIBLE);
			ln_tuangou_3.setVisibility(View.INVISIBLE);
			ln_tuangou_4.setVisibility(View.INVISIBLE);
			MyApplication.UtilAsyncBitmap.get(HttpStatic.picurl+tuanGouList.get(0).getPicurl(), im_tuangou_1, R.drawable.iic_launcher);
		}else if (listsize == 2) {
			ln_tuangou_1.setVisibility(View.VISIBLE);
			ln_tuangou_2.setVisibility(View.VISIBLE);
			ln_tuangou_3.setVisibility(View.INVISIBLE);
			ln_tuangou_4.setVisibility(View.INVISIBLE);
			MyApplication.UtilAsyncBitmap.get(HttpStatic.picurl+tuanGouList.get(0).getPicurl(), im_tuangou_1, R.drawable.iic_launcher);
			MyApplication.UtilAsyncBitmap.get(HttpStatic.picurl+tuanGouList.get(1).getPicurl(), im_tuangou_2, R.drawable.iic_launcher);
		}else if (listsize == 3) {
			ln_tuangou_1.setVisibility(View.VISIBLE);
			ln_tuangou_2.setVisibility(View.VISIBLE);
			ln_tuangou_3.setVisibility(View.VISIBLE);
			ln_tuangou_4.setVisibility(View.INVISIBLE);
			MyApplication.UtilAsyncBitmap.get(HttpStatic.picurl+tuanGouList.get(0).getPicurl(), im_tuangou_1, R.drawable.iic_launcher);
			MyApplication.UtilAsyncBitmap.get(HttpStatic.picurl+tuanGouList.get(1).getPicurl(), im_tuangou_2, R.drawable.iic_launcher);
			MyApplication.UtilAsyncBitmap.get(HttpStatic.picurl+tuanGouList.get(2).getPicurl(), im_tuangou_3, R.drawable.iic_launcher);
		}else if (listsize == 4) {
			ln_tuangou_1.setVisibility(View.VISIBLE);
			ln_tuangou_2.setVisibility(View.VISIBLE);
			ln_tuangou_3.setVisibility(View.VISIBLE);
			ln_tuangou_4.setVisibility(View.VISIBLE);
			MyApplication.UtilAsyncBitmap.get(HttpStatic.picurl+tuanGouList.get(0).getPicurl(), im_tuangou_1, R.drawable.iic_launcher);
			MyApplication.UtilAsyncBitmap.get(HttpStatic.picurl+tuanGouList.get(1).getPicurl(), im_tuangou_2, R.drawable.iic_launcher);
			MyApplication.UtilAsyncBitmap.get(HttpStatic.picurl+tuanGouList.get(2).getPicurl(), im_tuangou_3, R.drawable.iic_launcher);
			MyApplication.UtilAsyncBitmap.get(HttpStatic.picurl+tuanGouList.get(3).getPicurl(), im_tuangou_4, R.drawable.iic_launcher);
		}
	}
	/**
	 * Same slot logic over four new-price slots, read from new_pricesList; sizes above 4 leave the
	 * slots untouched.
	 */
	public void viewNew(int listsize){
		if (listsize == 0) {
			ln_new_1.setVisibility(View.INVISIBLE);
			ln_new_2.setVisibility(View.INVISIBLE);
			ln_new_3.setVisibility(View.INVISIBLE);
			ln_new_4.setVisibility(View.INVISIBLE);
		}else if (listsize == 1) {
			ln_new_1.setVisibility(View.VISIBLE);
			ln_new_2.setVisibility(View.INVISIBLE);
			ln_new_3.setVisibility(View.INVISIBLE);
			ln_new_4.setVisibility(View.INVISIBLE);
			MyApplication.UtilAsyncBitmap.get(HttpStatic.picurl+new_pricesList.get(0).getPicurl(), im_new_1, R.drawable.iic_launcher);
		}else if (listsize == 2) {
			ln_new_1.setVisibility(View.VISIBLE);
			ln_new_2.setVisibility(View.VISIBLE);
			ln_new_3.setVisibility(View.INVISIBLE);
			ln_new_4.setVisibility(View.INVISIBLE);
			MyApplication.UtilAsyncBitmap.get(HttpStatic.picurl+new_pricesList.get(0).getPicurl(), im_new_1, R.drawable.iic_launcher);
			MyApplication.UtilAsyncBitmap.get(HttpStatic.picurl+new_pricesList.get(1).getPicurl(), im_new_2, R.drawable.iic_launcher); 
		}else if (listsize == 3) {
			ln_new_1.setVisibility(View.VISIBLE);
			ln_new_2.setVisibility(View.VISIBLE);
			ln_new_3.setVisibility(View.VISIBLE);
			ln_new_4.setVisibility(View.INVISIBLE);
			MyApplication.UtilAsyncBitmap.get(HttpStatic.picurl+new_pricesList.get(0).getPicurl(), im_new_1, R.drawable.iic_launcher);
			MyApplication.UtilAsyncBitmap.get(HttpStatic.picurl+new_pricesList.get(1).getPicurl(), im_new_2, R.drawable.iic_launcher);
			MyApplication.UtilAsyncBitmap.get(HttpStatic.picurl+new_pricesList.get(2).getPicurl(), im_new_3, R.drawable.iic_launcher);
		}else if (listsize == 4) {
			ln_new_1.setVisibility(View.VISIBLE);
			ln_new_2.setVisibility(View.VISIBLE);
			ln_new_3.setVisibility(View.VISIBLE);
			ln_new_4.setVisibility(View.VISIBLE);
			MyApplication.UtilAsyncBitmap.get(HttpStatic.picurl+new_pricesList.get(0).getPicurl(), im_new_1, R.drawable.iic_launcher);
			MyApplication.UtilAsyncBitmap.get(HttpStatic.picurl+new_pricesList.get(1).getPicurl(), im_new_2, R.drawable.iic_launcher);
			MyApplication.UtilAsyncBitmap.get(HttpStatic.picurl+new_pricesList.get(2).getPicurl(), im_new_3, R.drawable.iic_launcher);
			MyApplication.UtilAsyncBitmap.get(HttpStatic.picurl+new_pricesList.get(3).getPicurl(), im_new_4, R.drawable.iic_launcher);
		}
	}

	/**
	 * Rebuilds every banner page and its dots from bannerList, then starts auto-play. Each call posts
	 * the runnable once more.
	 */
	public void getview() {
		// 在Fragment中context用getActivity()得到
		viewsList =new ArrayList<View>();
		// In a fragment the context comes from getActivity(), so this inflater depends on the
		// fragment being attached.
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		for(int i=0;i<bannerList.size();i++){
			View view = inflater.inflate(R.layout.viewpager, null);
			
			ImageView vp_im = (ImageView) view.findViewById(R.id.vp_im);
			// The click target is stored in the view's tag so the shared listener code reads it
			// from the tapped view; it is HttpStatic.picurl joined with linkurl, the same prefix
			// used for the picture.
			vp_im.setTag(HttpStatic.picurl+bannerList.get(i).getLinkurl());
			vp_im.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					// WebViewActivity receives the target under the "linkurl" key.
					bundle.putString("linkurl", (String)v.getTag());
					intent.putExtras(bundle);
					intent.setClass(getActivity(), WebViewActivity.class);
					getActivity().startActivity(intent);
				}
			}); 
			MyApplication.UtilAsyncBitmap.get(HttpStatic.picurl+bannerList.get(i).getPicurl(), vp_im, R.drawable.iic_launcher);
			// 添加到集合，以便使用Adapter加载
			viewsList.add(view);
			
		}
		// Old dots are removed first so repeated getview calls do not stack extra rows of dots.
		ll_dian.removeAllViews();
		imageList = new ArrayList<ImageView>();
		// 根据bannerList长度创建小点
		for (int i = 0; i < bannerList.size(); i++) {
			ImageView imageView = new ImageView(getActivity());
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// Each dot gets a margin of one hundredth of the screen width on every side; on a
			// 1080-pixel screen that is 10 pixels, since integer division drops the .8.
			lp.setMargins(screenWidth / 100, screenWidth / 100, screenWidth / 100,
					screenWidth / 100);
			imageView.setLayoutParams(lp);
			ll_dian.addView(imageView);
			// imageList must stay the same length as bannerList, because setimageview_dian indexes it by
			// bannerList positions.
			imageList.add(imageView);
		}
		
		// 最后为我们的自动播放view绑定资源
		WelComeActivity_adapter wAdapter = new WelComeActivity_adapter(
				viewsList);
		// A new adapter is set on every call, replacing the previous banner pages.
		viewPager.setAdapter(wAdapter);
		
		
		 
		// The first auto-play step comes 2000 ms later. Until then no dot has a background, since
		// setimageview_dian runs only from runnable.
		handler.postDelayed(runnable, 2000);
		
	}

	/**
	 * 自动播放image
	 */
	int viewpager_flag = 0;
	
	/**
	 * A Handler bound to the looper of the thread that constructs the fragment; runnable posts
	 * itself back to it every 2000 ms.
	 */
	Handler handler = new Handler();
	/**
	 * Steps viewpager_flag forward and wraps to 0 after the last banner, so with 3 banners it goes
	 * 0, 1, 2, 0. It reposts itself before updating the dots, so the chain runs on until onStop
	 * removes it.
	 */
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			if (viewpager_flag == bannerList.size() - 1) {
				viewpager_flag = 0;
			} else {
				viewpager_flag++;
			}
			viewPager.setCurrentItem(viewpager_flag);
			handler.postDelayed(runnable, 2000);
			// 点状的图片以现在状态为主改变,在运行时设置点颜色
			setimageview_dian(viewpager_flag);
		}
	}; 
	/**
	 * Gives the dot at position the white background and every other dot the dark one, walking
	 * bannerList.size() entries of imageList.
	 */
	public void setimageview_dian(int position){
		for (int i = 0; i < bannerList.size(); i++) {
			if (position == i) {
				imageList.get(i).setBackgroundResource(R.drawable.white_dot);
			} else {
				imageList.get(i).setBackgroundResource(R.drawable.dark_dot);
			}
		}
	}


	@Override
	public void onStart() {
		super.onStart();
		// Auto-play stopped by onStop starts again once the banners have been built.
		if (imageList != null) {
			// Removing pending posts first means this call leaves exactly one queued post of
			// runnable.
			handler.removeCallbacks(runnable);
			handler.postDelayed(runnable, 2000);
		}
	}

	@Override
	public void onStop() {

		// Removes every pending post of runnable; onStart posts it again.
		handler.removeCallbacks(runnable);
		super.onStop();
	}

	/**
	 * Routes taps by view id. Slot cases read a fixed list index; when the list is shorter than
	 * the slot, get throws IndexOutOfBoundsException, the case's own catch prints it and nothing
	 * opens. The outer catch only takes NumberFormatException.
	 */
	@Override
	public void onClick(View v) {
		try{
			switch (v.getId()) {
			case R.id.title2_right:
				// The top-bar image opens QRCodeActivity with no extras.
				getActivity().startActivity(new Intent(getActivity(), QRCodeActivity.class));
				break;
			case R.id.textView6:
				startActivity(new Intent(getActivity(),PinPaiclassActivity.class));
				break;
			case R.id.im_tejia_1:
				try {
					if(!tejiaList.get(0).getId().equals("") && tejiaList.get(0).getId() != null){
						Intent tejiaIntent = new Intent(getActivity(),TeJiaActivity.class);
						// The slot's id is passed as "tejia_id"; the other two tejia cases differ
						// only in the index they read.
						tejiaIntent.putExtra("tejia_id", tejiaList.get(0).getId());
						startActivity(tejiaIntent);
					}else {
						Toast.makeText(getActivity(), "请检查网络连接", 300).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case R.id.im_tejia_2:
				try {
					if(!tejiaList.get(1).getId().equals("") && tejiaList.get(1).getId() !=null){
						Intent tejiaIntent = new Intent(getActivity(),TeJiaActivity.class);
						tejiaIntent.putExtra("tejia_id", tejiaList.get(1).getId());
						startActivity(tejiaIntent);
					}else {
						Toast.makeText(getActivity(), "请检查网络连接", 300).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case R.id.im_tejia_3:
				try {
					if(!tejiaList.get(2).getId().equals("")&&tejiaList.get(2).getId()!= null){
						Intent tejiaIntent = new Intent(getActivity(),TeJiaActivity.class);
						tejiaIntent.putExtra("tejia_id", tejiaList.get(2).getId());
						startActivity(tejiaIntent);
					}else {
						Toast.makeText(getActivity(), "请检查网络连接", 300).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case R.id.tv_tuangou_gengduo:
				Intent gengduoIntent = new Intent(getActivity(),TuanGouSPActivity.class);
				// The "more" link opens TuanGouSPActivity with an empty tuangou_id and biaoji "0",
				// while the slot images pass a real id and no biaoji extra.
				gengduoIntent.putExtra("tuangou_id", "");
				gengduoIntent.putExtra("biaoji", "0");
				startActivity(gengduoIntent);
				
				break;
			case R.id.im_tuangou_1:
				try {
					if(!tuanGouList.get(0).getId().equals("") && tuanGouList.get(0).getId() !=null){
						Intent tuangouIntent = new Intent(getActivity(),TuanGouSPActivity.class);
						tuangouIntent.putExtra("tuangou_id", tuanGouList.get(0).getId());
						startActivity(tuangouIntent);
					}else {
						Toast.makeText(getActivity(), "请检查网络连接", 300).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case R.id.im_tuangou_2:
				try {
					if(!tuanGouList.get(1).getId().equals("") && tuanGouList.get(1).getId() !=null){
						Intent tuangouIntent = new Intent(getActivity(),TuanGouSPActivity.class);
						tuangouIntent.putExtra("tuangou_id", tuanGouList.get(1).getId());
						startActivity(tuangouIntent);
					}else {
						Toast.makeText(getActivity(), "请检查网络连接", 300).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				break;
			case R.id.im_tuangou_3:
				try {
					if(!tuanGouList.get(2).getId().equals("") && tuanGouList.get(2).getId() !=null){
						Intent tuangouIntent = new Intent(getActivity(),TuanGouSPActivity.class);
						tuangouIntent.putExtra("tuangou_id", tuanGouList.get(2).getId());
						startActivity(tuangouIntent);
					}else {
						Toast.makeText(getActivity(), "请检查网络连接", 300).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				break;
			case R.id.im_tuangou_4:
				try {
					if(!tuanGouList.get(3).getId().equals("") && tuanGouList.get(3).getId() !=null){
						Intent tuangouIntent = new Intent(getActivity(),TuanGouSPActivity.class);
						tuangouIntent.putExtra("tuangou_id", tuanGouList.get(3).getId());
						startActivity(tuangouIntent);
					}else {
						Toast.makeText(getActivity(), "请检查网络连接", 300).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				break;
			case R.id.ln_zhuanxiang:
				// The featured section as a whole opens PalmActivity with no extras; the featured
				// item's id is not passed.
				Intent zhuangIntent = new Intent(getActivity(),PalmActivity.class);
				startActivity(zhuangIntent);
				break;
			case R.id.im_new_1:
				try {
					if(!new_pricesList.get(0).getId().equals("") && new_pricesList.get(0).getId() !=null){
						// New-price ids are sent as "new_id" to NewPinActivity.
						Intent newIntent = new Intent(getActivity(),NewPinActivity.class);
						newIntent.putExtra("new_id", new_pricesList.get(0).getId());
						startActivity(newIntent);
					}else {
						Toast.makeText(getActivity(), "请检查网络连接", 300).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case R.id.im_new_2:
				try {
					if(!new_pricesList.get(1).getId().equals("") && new_pricesList.get(1).getId() !=null){
						Intent newIntent = new Intent(getActivity(),NewPinActivity.class);
						newIntent.putExtra("new_id", new_pricesList.get(1).getId());
						startActivity(newIntent);
					}else {
						Toast.makeText(getActivity(), "请检查网络连接", 300).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case R.id.im_new_3:
				try {
					if(!new_pricesList.get(2).getId().equals("") && new_pricesList.get(2).getId() !=null){
						Intent newIntent = new Intent(getActivity(),NewPinActivity.class);
						newIntent.putExtra("new_id", new_pricesList.get(2).getId());
						startActivity(newIntent);
					}else {
						Toast.makeText(getActivity(), "请检查网络连接", 300).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case R.id.im_new_4:
				try {
					if(!new_pricesList.get(3).getId().equals("") && new_pricesList.get(3).getId() !=null){
						Intent newIntent = new Intent(getActivity(),NewPinActivity.class);
						newIntent.putExtra("new_id", new_pricesList.get(3).getId());
						startActivity(newIntent);
					}else {
						Toast.makeText(getActivity(), "请检查网络连接", 300).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
		}catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Handles each further page: pairs its recommendations into rows and appends them to
	 * recommendsList without clearing it, so pages stack in load order.
	 */
	Results gengduoreResults = new Results() {
		
		@SuppressLint("ShowToast")
		@Override
		public void Successful(String succ) {

			try {
				JSONObject object = new JSONObject(succ);
				if(!object.getString("message").equals("2")){
					// optJSONArray returns null when "recommends" is missing; length() then
					// throws, the catch below prints it, and the footer is still completed
					// afterwards.
					JSONArray recommendArray = object.optJSONArray("recommends");
					List<RecommendsDTO> zerolist = new ArrayList<RecommendsDTO>();
    				List<RecommendsDTO> onelist = new ArrayList<RecommendsDTO>();
					for (int i = 0; i < recommendArray.length(); i++) {
						// Same parity split as the first load: indices 1, 3, 5 go to zerolist and
						// 0, 2, 4 to onelist, but re_title is not read on this path.
						if((i+1)%2 == 0){
			    			JSONObject recommendobject = recommendArray.optJSONObject(i);
							RecommendsDTO recommendsDTO = new RecommendsDTO();
							recommendsDTO.setId(recommendobject.optString("p_id"));
							recommendsDTO.setPicurl(recommendobject.optString("p_picurl"));
							recommendsDTO.setSale(recommendobject.optString("p_sale"));
							recommendsDTO.setMark_price(recommendobject.optString("p_mark_price"));
							recommendsDTO.setName(recommendobject.optString("p_name"));
							recommendsDTO.setUnit(recommendobject.optString("unit"));
							zerolist.add(recommendsDTO);
			    		}else {
			    			JSONObject recommendobject = recommendArray.optJSONObject(i);
							RecommendsDTO recommendsDTO = new RecommendsDTO();
							recommendsDTO.setId(recommendobject.optString("p_id"));
							recommendsDTO.setPicurl(recommendobject.optString("p_picurl"));
							recommendsDTO.setSale(recommendobject.optString("p_sale"));
							recommendsDTO.setMark_price(recommendobject.optString("p_mark_price"));
							recommendsDTO.setName(recommendobject.optString("p_name"));
							recommendsDTO.setUnit(recommendobject.optString("unit"));
							onelist.add(recommendsDTO);
			    		}
	    			}
					Log.e("zerolist.size()", zerolist.size()+"");
					Log.e("onelist.size()", onelist.size()+"");
					// Rows are counted by onelist and the zerolist half is filled first. With 3
					// items, onelist holds indices 0 and 2 and zerolist only 1, so row 1's
					// zerolist lookup throws and that half gets empty strings.
					for (int i = 0; i < onelist.size(); i++) {
						RecommendsDTO recommendsDTODouble = new RecommendsDTO();
						try{
							recommendsDTODouble.setId(zerolist.get(i).getId());
							recommendsDTODouble.setMark_price(zerolist.get(i).getMark_price());
							recommendsDTODouble.setName(zerolist.get(i).getName());
							recommendsDTODouble.setPicurl(zerolist.get(i).getPicurl());
							recommendsDTODouble.setSale(zerolist.get(i).getSale());
							recommendsDTODouble.setUnit(zerolist.get(i).getUnit());
							recommendsDTODouble.setRe_title(zerolist.get(i).getRe_title());
						}catch (Exception e) {
							e.printStackTrace();
							recommendsDTODouble.setId("");
							recommendsDTODouble.setMark_price("");
							recommendsDTODouble.setName("");
							recommendsDTODouble.setPicurl("");
							recommendsDTODouble.setSale("");
						}
						
						// The onelist half then sets re_title, replacing whatever the zerolist
						// half wrote into that field.
						try {
							recommendsDTODouble.setId1(onelist.get(i).getId());
							recommendsDTODouble.setMark_price1(onelist.get(i).getMark_price());
							recommendsDTODouble.setName1(onelist.get(i).getName());
							recommendsDTODouble.setPicurl1(onelist.get(i).getPicurl());
							recommendsDTODouble.setSale1(onelist.get(i).getSale());
							recommendsDTODouble.setUnit1(onelist.get(i).getUnit());
							recommendsDTODouble.setRe_title(onelist.get(i).getRe_title());
						} catch (Exception e) {
							e.printStackTrace();
							recommendsDTODouble.setId1("");
							recommendsDTODouble.setMark_price1("");
							recommendsDTODouble.setName1("");
							recommendsDTODouble.setPicurl1("");
							recommendsDTODouble.setSale1("");
							recommendsDTODouble.setUnit1("");
							recommendsDTODouble.setRe_title("");
						}
						
						recommendsList.add(recommendsDTODouble);
						
					}
					// optString gives "" for a missing page or pagej; the next onPullUpToRefresh
					// turns that into a NumberFormatException and a completed footer.
					page = object.optString("page");
					pagej = object.optString("pagej");
					adapter.notifyDataSetChanged();
				}else {
					Toast.makeText(getActivity(), "网络连接失败", 300).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Runs after success, the message "2" toast or a parse error alike, so every request
			// started by onPullUpToRefresh ends its loading state here or in Error.
			myscrollview.onPullUpRefreshComplete();
		}
		
		@Override
		public void Error(String error) {
			// A failed request also completes the footer, so the loading indicator does not stay
			// open.
			Toast.makeText(getActivity(), "请检测网络设置", 300).show();
			myscrollview.onPullUpRefreshComplete();
		}
	};
	

}
