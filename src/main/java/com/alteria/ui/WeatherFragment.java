/*
 * Shows the weather for a city. onCreateView sets the titles and, if the network is up, starts a
 * worker thread that fetches the weather text. The thread posts that text to a handler, which
 * parses it and fills the temperature, the description and the air quality index. The index picks
 * a level name and a background colour by index. mView must be set before the handler runs, since
 * showWeather looks up every view through it.
 */
package com.alteria.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alteria.R;
import com.alteria.config.ApiConfig;
import com.alteria.utils.CheckNetwork;
import com.litesuits.http.LiteHttpClient;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 天气：所给城市的温度、天气与空气质量指数
 */
@SuppressLint("ValidFragment")
public class WeatherFragment extends Fragment {

	/** 空气质量等级：指数上限与名称，超过最后一个上限为严重污染 */
	private static final int[] AQI_LIMITS = { 50, 100, 150, 200, 300 };
	/**
	 * Has one more entry than AQI_LIMITS, for values above the last limit, and must stay
	 * index-aligned with AQI_BACKGROUNDS.
	 */
	private static final String[] AQI_LEVELS = { "优", "良", "轻度污染", "中度污染", "重度污染", "严重污染" };
	private static final int[] AQI_BACKGROUNDS = { R.drawable.bg_weather_aqi01,
			R.drawable.bg_weather_aqi02, R.drawable.bg_weather_aqi03,
			R.drawable.bg_weather_aqi04, R.drawable.bg_weather_aqi05,
			R.drawable.bg_weather_aqi06 };

	private Context mContext;
	private String city;
	private View mView;

	public WeatherFragment(Context context, String city) {
		mContext = context;
		this.city = city;
	}

	/**
	 * Messages are handled on the looper of the thread that built the fragment, so the views are
	 * touched there and not on the download thread.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			try {
				// If the download produced null or text that is not JSON, this throws and the
				// catch shows the timeout toast.
				JSONObject weather = new JSONObject((String) msg.obj);
				if (!"1".equals(weather.getString("status"))) {
					Toast.makeText(mContext, weather.getString("errormessage"), Toast.LENGTH_SHORT).show();
					return;
				}
				showWeather(weather);
			} catch (Exception e) {
				Toast.makeText(mContext, "连接服务器超时", Toast.LENGTH_SHORT).show();
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_weather, null);
		((TextView) mView.findViewById(R.id.txt_title_common_title_bar)).setText("天气");
		((TextView) mView.findViewById(R.id.txt_fragment_weather)).setText(city);
		if (CheckNetwork.isNetworkConnected(mContext.getApplicationContext())) {
			downLoadWeather();
		} else {
			Toast.makeText(mContext, "无法连接服务器,请查看网络", Toast.LENGTH_SHORT).show();
		}
		return mView;
	}

	private void downLoadWeather() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String info = null;
				try {
					// The city is URL-encoded so that Chinese names survive in the query string.
					// If encoding fails, info stays null and the handler reports a timeout.
					info = LiteHttpClient.newApacheHttpClient(mContext).get(ApiConfig.SERVER_HEADER
							+ ApiConfig.WEATHER_GETWEATHER + "city=" + URLEncoder.encode(city, "UTF-8"));
				} catch (java.io.UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				// Always posts, even with a null result, so the user always sees either the
				// weather or a message.
				handler.sendMessage(handler.obtainMessage(0, info));
			}
		}).start();
	}

	private void showWeather(JSONObject weather) throws JSONException {
		int aqi = weather.getInt("aqi");
		// Each limit is inclusive for its own level. An index of 120 passes 50 and 100 but not
		// 150, so it gets level 2, "轻度污染".
		int level = aqiLevel(aqi);
		((TextView) mView.findViewById(R.id.txt_fragment_weather_tmp)).setText(weather.getString("temperature"));
		((TextView) mView.findViewById(R.id.txt_fragment_weather_details)).setText(weather.getString("weather"));
		((TextView) mView.findViewById(R.id.txt_fragment_weather_value)).setText(String.valueOf(aqi));
		((TextView) mView.findViewById(R.id.txt_fragment_weather_title_aqi)).setText(AQI_LEVELS[level]);
		mView.findViewById(R.id.layout_fragment_weather_aqi).setBackgroundResource(AQI_BACKGROUNDS[level]);
	}

	/** 指数所在的等级，0 为优，5 为严重污染 */
	static int aqiLevel(int aqi) {
		int level = 0;
		// The bound on level stops the search at 5 for anything above 300, so both arrays are
		// indexed in range. Zero and negative values give 0.
		while (level < AQI_LIMITS.length && aqi > AQI_LIMITS[level]) {
			level++;
		}
		return level;
	}
}
