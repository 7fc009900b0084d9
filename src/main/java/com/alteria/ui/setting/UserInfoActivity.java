/*
 * Loads the signed-in user's profile from the server, shows it for editing, and sends changes
 * back. On creation a progress dialog opens and NewsTask fetches the details with the stored user
 * key, then fills the nickname, area, remark and avatar views on the main thread. Tapping the
 * avatar starts a gallery pick or camera capture, then the system crop activity; the cropped
 * bitmap is saved as a PNG and put into the files map, which marks that an avatar upload is due.
 * The done button starts MyThread for the remark and, when files is set, MyImageThread for the
 * picture; both report through handler messages, which show toasts and may close the activity.
 */
package com.alteria.ui.setting;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alteria.R;
import com.alteria.adapter.MydatumAddressAdapter;
import com.alteria.config.ApiConfig;
import com.alteria.db.SQuser;
import com.alteria.db.Sqlitebase;
import com.alteria.entity.UserInfoEntity;
import com.alteria.http.ListHttpClients;
import com.alteria.http.LoginHttpClients;
import com.alteria.json.JsonDecoder;
import com.alteria.ui.BaseActivity;
import com.alteria.utils.DebugUtil;
import com.alteria.utils.MydatumAddressUtil;
import com.alteria.utils.Tools;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 功能描述：用户资料设置Activity
 */
@SuppressLint({ "HandlerLeak", "SdCardPath" })
public class UserInfoActivity extends BaseActivity implements
		View.OnClickListener {
	// Request codes for startActivityForResult, told apart in onActivityResult; the gallery and
	// camera results both lead into the crop request, whose result carries the final bitmap.
	private static final int IMAGE_REQUEST_CODE = 0;
	private static final int CAMERA_REQUEST_CODE = 1;
	private static final int RESULT_REQUEST_CODE = 2;
	// Area picker dialog, kept as a field so the child-click listener can dismiss it once a choice
	// is made.
	private Dialog builder;
	/** 设置头像的选项 */
	private String[] photo_items = { "选择本地图片", "拍照" };
	// Supplies the user key sent with each request in this class, and stores the avatar URL after
	// a successful load.
	private SQuser squser;

	// Created in initView on the main thread, so runnables posted to it run there.
	Handler uiHandler;
	/******************* 用户信息实体 ********************/
	private UserInfoEntity userInfoEntity;
	private LinearLayout btn_left_common_title_bar;
	/** 完成 */
	private LinearLayout btn_right_common_title_bar_done;
	private ImageView img_userSetting_head;
	/** 昵称 */
	private TextView txt_userSetting_nickName_title;
	/** 所在地区 */
	private TextView txt_userarea_setting;
	/** 个人简介 */
	private EditText et_usernote_setting;
	private String username;
	private String remark;
	private String area;
	// Values of Message.what read by handler: 10, 4 and 5 report failures, while 7 and 8 carry the
	// status of the profile and avatar uploads.
	private static final int SUBMIT_FAILED = 10;
	private static final int RETURN_FAILURE = 4;
	private static final int CONNECTION_TIMEOUT = 5;
	private static final int UPLOAD_USERINFO = 7;// 上传用户信息
	private static final int UPLOAD_TOUXIANG = 8;// 上传用户头像

	// Replaced by a new instance when the avatar upload starts; handler dismisses whichever
	// instance the field holds when a message arrives.
	private ProgressDialog progressDialog;
	private NewsTask newsTask;
	// 上传图片
	// 通过键名获取文件
	HashMap<String, File> files=null;
	// Folder for saved crops; getImageToView creates it on demand and builds file paths under the
	// same literal prefix.
	File sdCard = new File("/sdcard/alteria/image/");
	// 图片的返回值
	HashMap<String, Object> imageResult;
	// 照片
	Bitmap photo;
	// Path of the latest saved crop; set to null when writing fails so that no file entry is
	// added.
	String Imagefile;
	// 上传图片文件所用的键名
	String Imagephoto = "photo_path";
	/****************** 所在地区 ****************************/
	private String[] groupes = null;
	// children[g][c] is the c-th entry under group g of groupes; both arrays come from
	// MydatumAddressUtil when the area dialog opens.
	private String[][] children = null;
	private ExpandableListView expandable_mydatum;
	// Shared loader instance used both in onPostExecute and in runnableUi.
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions options;// 基本设置

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_setting);
		initView();
		bindListener();
		// The dialog must be showing before initData, since every branch of NewsTask.onPostExecute
		// dismisses it.
		progressDialog = new ProgressDialog(this);
		progressDialog.show();
		// options is assigned after the task starts; this still works because onPostExecute runs
		// on the main thread only after onCreate has returned.
		initData();
		// 图片的基本设置
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.ic_defalt_head)
				// 设置图片在下载期间显示的图片
				.showImageForEmptyUri(R.drawable.ic_defalt_head)// 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.ic_defalt_head)// 设置图片加载/解码过程中错误时候显示的图片
				.cacheInMemory(true)// 设置下载的图片是否缓存在内存中
				.cacheOnDisc(true)// 设置下载的图片是否缓存在SD卡中
				.bitmapConfig(Bitmap.Config.RGB_565)
				// 设置图片的解码类型//
				.build();// 构建完成
	}

	private void initView() {
		uiHandler = new Handler();
		btn_right_common_title_bar_done = (LinearLayout) this
				.findViewById(R.id.btn_right_common_title_bar_done);// 右边标题按钮
		img_userSetting_head = (ImageView) this
				.findViewById(R.id.img_userSetting_head);// 头像
		txt_userarea_setting = (TextView) this
				.findViewById(R.id.txt_userarea_setting);// 所在地区

		btn_left_common_title_bar = (LinearLayout) this
				.findViewById(R.id.btn_left_common_title_bar);// 取消
		txt_userSetting_nickName_title = (TextView) this
				.findViewById(R.id.txt_userSetting_nickName_title);// 昵称
		et_usernote_setting = (EditText) this
				.findViewById(R.id.et_usernote_setting);// 备注

		btn_right_common_title_bar_done.setVisibility(View.VISIBLE);
		btn_left_common_title_bar.setVisibility(View.VISIBLE);
		// Created here so the key is readable before NewsTask's background work starts.
		squser = new SQuser(this);
	}

	/**
	 * @Description:注册监听器
	 */
	public void bindListener() {
		btn_left_common_title_bar.setOnClickListener(this);
		btn_right_common_title_bar_done.setOnClickListener(this);
		img_userSetting_head.setOnClickListener(this);
		// The area row is not kept in a field; only its click is needed.
		findViewById(R.id.rlyt_userarea_setting).setOnClickListener(this);
	}

	private void initData() {
		newsTask = new NewsTask();
		// The endpoint from ApiConfig arrives in doInBackground as params[0].
		newsTask.execute(ApiConfig.USER_USERDETAIL);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_userSetting_head:
			new AlertDialog.Builder(UserInfoActivity.this)
					.setTitle("设置头像")
					.setItems(photo_items, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// which is the index into photo_items: 0 opens the gallery, 1
									// opens the camera.
									switch (which) {
									case 0:
										// 从相册中获取
										Intent intentFromGallery = new Intent();
										intentFromGallery.setType("image/*");
										intentFromGallery.setAction(Intent.ACTION_GET_CONTENT);
										startActivityForResult(intentFromGallery,IMAGE_REQUEST_CODE);
										break;
									case 1:
										// 通过调用相机进行照片的拍摄
										Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
										// With storage present the camera writes to faceImage.jpg
										// on external storage, the same path onActivityResult
										// reads back; without it no output location is given.
										if (Tools.hasSdcard()) {
											intentFromCapture
													.putExtra(
															MediaStore.EXTRA_OUTPUT,
															Uri.fromFile(new File(
																	Environment
																			.getExternalStorageDirectory(),
																	"faceImage.jpg")));
										}
										startActivityForResult(intentFromCapture,
												CAMERA_REQUEST_CODE);
										break;
									}
								}
							})
					.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						/**
						 * 对话框取消按钮的点击事件
						 */
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).show();
			break;
		//所在地区
		case R.id.rlyt_userarea_setting:
			// Each tap builds a new dialog and parses the address data again; the content view is
			// set after show().
			builder = new Dialog(this);
			builder.setTitle("所在地区");
			builder.show();
			View viewDialog = LayoutInflater.from(this).inflate(
					R.layout.mydatum_dialog_expandable, null);
			builder.setContentView(viewDialog);
			expandable_mydatum = (ExpandableListView) viewDialog
					.findViewById(R.id.expandable_mydatum);
			// 去除默认背景，否则手机背景
			expandable_mydatum.setCacheColorHint(0);
			// 解析数据
			MydatumAddressUtil mydatumAddressUtil = new MydatumAddressUtil();
			groupes = mydatumAddressUtil.groupesUtil(getApplicationContext());
			children = mydatumAddressUtil.childrenUtil(getApplicationContext());
			expandable_mydatum.setAdapter(new MydatumAddressAdapter(groupes,
					children, this));
			// 二级列表点击事件
			expandable_mydatum.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
						@Override
						public boolean onChildClick(ExpandableListView parent,
								View view, int groupPosition, int childPosition,
								long id) {
							// Joins the group and child names with a comma, e.g. group 2, child 0
							// gives groupes[2] + "," + children[2][0].
							txt_userarea_setting.setText(groupes[groupPosition]
									+ "," + children[groupPosition][childPosition]);
							builder.dismiss();
							return false;
						}
					});
			break;
		case R.id.btn_left_common_title_bar:
			finish();
			break;
		case R.id.btn_right_common_title_bar_done:
			// Read from the text view, so it holds whatever NewsTask or the picker last set.
			area = txt_userarea_setting.getText().toString();
			username = txt_userSetting_nickName_title.getText().toString()
					.trim();
			remark = et_usernote_setting.getText().toString().trim();
			// The trimmed nickname is checked first, then the area; either blank value stops both
			// uploads.
			if ("".equals(username)) {
				Toast.makeText(UserInfoActivity.this, "请输入昵称", Toast.LENGTH_SHORT)
						.show();
			} else if ("".equals(area)) {
				Toast.makeText(UserInfoActivity.this, "请输入地区", Toast.LENGTH_SHORT)
						.show();
			} else {
				// 执行修改用户信息的Http请求
				new MyThread().start();
				if(files!=null){			
					// 修改用户头像
					progressDialog = new ProgressDialog(this);
					progressDialog.show();
					new MyImageThread().start();
				}
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Returns early on cancel, so data is only used when the called activity delivered a
		// result.
		if (resultCode == RESULT_CANCELED) {
			return;
		}
		switch (requestCode) {
		case IMAGE_REQUEST_CODE:
			// The picked image's content Uri goes straight into the crop step.
			startPhotoZoom(data.getData());
			break;
		case CAMERA_REQUEST_CODE:
			if (Tools.hasSdcard()) {
				File tempFile = new File(
						Environment.getExternalStorageDirectory()
								+ "/faceImage.jpg");
				startPhotoZoom(Uri.fromFile(tempFile));
			} else {
				Toast.makeText(UserInfoActivity.this, "未找到存储卡，无法存储照片！",
						Toast.LENGTH_SHORT).show();
			}

			break;
		case RESULT_REQUEST_CODE:
			// The crop result can arrive without an intent; getImageToView needs one to read the
			// extras.
			if (data != null) {
				getImageToView(data);
			}
			break;
		}

	}

	/**
	 * 
	 * @param uri
	 *            调用系统的裁剪功能
	 */
	public void startPhotoZoom(Uri uri) {
		// Requests a square 1:1 crop scaled to 100 by 100, with "return-data" set so the bitmap
		// comes back in the result extras under "data", where getImageToView reads it.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 100);
		intent.putExtra("outputY", 100);
		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, RESULT_REQUEST_CODE);
	}

	private void getImageToView(Intent data) {
		// A fresh map each time, so only the most recent crop is uploaded.
		files = new HashMap<String, File>();
		Bundle extras = data.getExtras();
		if (!sdCard.exists()) {
			sdCard.mkdirs();
		}
		if (extras != null) {
			photo = extras.getParcelable("data");
			long timestamp = System.currentTimeMillis();
			// The file name comes from the current time in milliseconds, e.g. 123456789 gives
			// "/sdcard/alteria/image/123456789.PNG".
			Imagefile = "/sdcard/alteria/image/" + timestamp
					+ ".PNG";
			try {
				// 保存所截取的照片
				FileOutputStream outStream = new FileOutputStream(Imagefile);
				// PNG is lossless, so the quality value of 100 has no effect on the output.
				photo.compress(Bitmap.CompressFormat.PNG, 100, outStream);
				outStream.flush();
				outStream.close();
			} catch (Exception e) {
				// 输出异常信息
				e.printStackTrace();
				// A picture that could not be saved is not uploaded.
				Imagefile = null;
				files = null;
				Toast.makeText(UserInfoActivity.this, "头像保存失败", Toast.LENGTH_SHORT).show();
			}
			// After a failed write Imagefile and files are both null, so this put is skipped.
			if (Imagefile != null) {
				File file = new File(Imagefile);
				files.put(Imagephoto, file);
			}
			// The preview is shown even when saving failed; only the upload depends on the saved
			// file.
			Drawable drawable = new BitmapDrawable(photo);
			img_userSetting_head.setImageDrawable(drawable);
		}

	}

	// 重新加载用户头像
	public void loadImage() {
		// The worker thread only posts runnableUi to uiHandler, so the image call itself runs on
		// the main thread.
		new Thread() {
			@Override
			public void run() {
				// 从子线程把界面更新投递到主线程
				uiHandler.post(runnableUi);
			}

		}.start();
	}

	// 构建Runnable对象，在runnable中更新界面
	Runnable runnableUi = new Runnable() {
		@Override
		public void run() {
			// Reads userInfoEntity, so it must run after NewsTask assigns it; loadImage is called
			// only from onPostExecute after that assignment.
			imageLoader.displayImage(userInfoEntity.imageurl,
					img_userSetting_head, options);
		}

	};

	// Built during field setup on the main thread, so results sent from the worker threads are
	// handled there and may touch views.
	Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {

			case RETURN_FAILURE:
				Toast.makeText(UserInfoActivity.this, "服务器错误,请稍后再试",
						Toast.LENGTH_SHORT).show();
				progressDialog.dismiss();
				break;
			case CONNECTION_TIMEOUT:
				Toast.makeText(UserInfoActivity.this, "无法连接服务器,请查看网络",
						Toast.LENGTH_SHORT).show();
				progressDialog.dismiss();
				break;
			case SUBMIT_FAILED:
				Toast.makeText(UserInfoActivity.this, "请检查您的网络",
						Toast.LENGTH_SHORT).show();
				break;
			case UPLOAD_TOUXIANG:
				// On failure the bundle holds only "errormessage", so getString("status") returns
				// null and the else branch shows the server's message.
				if ("1".equals(msg.getData().getString("status"))) {
					Toast.makeText(UserInfoActivity.this, "修改完成", Toast.LENGTH_SHORT)
							.show();
					progressDialog.dismiss();
					finish();
				} else {
					Toast.makeText(UserInfoActivity.this, msg.getData()
							.getString("errormessage"), Toast.LENGTH_SHORT)
							.show();
				}
				break;
			case UPLOAD_USERINFO:
				if ("1".equals(msg.getData().getString("status"))) {
					Toast.makeText(UserInfoActivity.this, "修改完成", Toast.LENGTH_SHORT)
							.show();
					progressDialog.dismiss();
					finish();
				} else {
					Toast.makeText(UserInfoActivity.this, msg.getData()
							.getString("errormessage"), Toast.LENGTH_SHORT)
							.show();
				}
				break;
			}
		}

	};

	/**
	 * 上传用户头像
	 */
	class MyImageThread extends Thread {

		@Override
		public void run() {
			super.run();
			// The message is obtained up front but sent only in the success branch; failures use
			// sendEmptyMessage.
			Message msg = handler.obtainMessage();
			Bundle bundle = new Bundle();
			ConcurrentHashMap<String, Object> imageMaps = getHashMap();
			// 获取用户的key
			imageMaps.put("userkey", squser.selectKey());
			// Sends the user key as a parameter and the saved crop under the key "photo_path"; the
			// parsed reply is kept in imageResult.
			imageResult = LoginHttpClients.completehttpPostImage(
					"personal/uploadimageurl.json?", imageMaps, files);

			if (imageResult != null) {
				// Looks for the text "Error report" in the string form of the returned map.
				if (imageResult.toString().contains("Error report")) {
					handler.sendEmptyMessage(RETURN_FAILURE);// 服务器错误
				} else if (imageResult.equals("-1")) {
					handler.sendEmptyMessage(CONNECTION_TIMEOUT);
				} else {
					msg.what = UPLOAD_TOUXIANG;
					// The status value is expected to be a String; "1" means success.
					if (((String) imageResult.get("status")).equals("1")) {
						bundle.putString("status",
								(String) imageResult.get("status"));
					} else {
						bundle.putString("errormessage",
								(String) imageResult.get("errormessage"));
					}
					msg.setData(bundle);
					handler.sendMessage(msg);
				}
			} else {
				handler.sendEmptyMessage(SUBMIT_FAILED);// 网络请求失败
			}
		}
	}

	/**
	 * @Description 更新用户数据
	 */
	class MyThread extends Thread {

		@Override
		public void run() {
			super.run();
			Message msg = handler.obtainMessage();
			Bundle bundle = new Bundle();
			ConcurrentHashMap<String, Object> hashMap = getHashMap();
			// 获取用户的key
			hashMap.put("userkey", squser.selectKey());
        	// The request carries the user key and the trimmed remark.
        	hashMap.put("remark", remark);
			String result = ListHttpClients.PersonalhttpGet(UserInfoActivity.this,"user/updateRemark.json?", hashMap);
			if (result != null) {
				if (result.contains("Error report")) {
					handler.sendEmptyMessage(RETURN_FAILURE);// 服务器错误
				} else if (result.equals("-1")) {
					handler.sendEmptyMessage(CONNECTION_TIMEOUT);
				} else {
					msg.what = UPLOAD_USERINFO;
					// The reply is decoded with decodeUser once for the status and again for the
					// field that is stored.
					if (((String) JsonDecoder.decodeUser(UserInfoActivity.this, result)
							.get("status")).equals("1")) {
						bundle.putString("status", (String) JsonDecoder.decodeUser(
								UserInfoActivity.this, result).get("status"));
					} else {
						bundle.putString("errormessage",
								(String) JsonDecoder.decodeUser(
										UserInfoActivity.this, result).get(
										"errormessage"));
					}
					msg.setData(bundle);
					handler.sendMessage(msg);
				}
			} else {
				handler.sendEmptyMessage(SUBMIT_FAILED);// 网络请求失败
			}
		}
	}

	/**
	 * 
	 * @Description:获取用户详细信息
	 */
	private class NewsTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			ConcurrentHashMap<String, Object> hashMap = getHashMap();
			// 获取用户的key
			hashMap.put("userkey", squser.selectKey());
			// 返回的json数据
			return ListHttpClients.PersonalhttpGet(UserInfoActivity.this,params[0], hashMap);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			// Checked in order: no reply, a server error page, an empty or "-1" reply, and only
			// then is the JSON decoded.
			if (result == null) {
				Toast.makeText(UserInfoActivity.this, "连接服务器超时",
						Toast.LENGTH_SHORT).show();
				progressDialog.dismiss();
			} else if (result.contains("Error report")) {
				Toast.makeText(UserInfoActivity.this, "服务器错误,请稍后再试",
						Toast.LENGTH_SHORT).show();
				progressDialog.dismiss();
			} else if ("".equals(result) || "-1".equals(result)) {
				Toast.makeText(UserInfoActivity.this, "无法连接服务器,请查看网络",
						Toast.LENGTH_SHORT).show();
				progressDialog.dismiss();
			} else {
				// 返回的json字符串
				DebugUtil.debug("返回的json字符串:" + result);
				//status等于1的时候
				if (JsonDecoder.decodeUser(UserInfoActivity.this, result)
						.get("status").equals("1")) {
					progressDialog.dismiss();
					// The full entity is decoded only after decodeUser reports status "1".
					userInfoEntity = JsonDecoder
							.decodeUserInfoDetails(result);
					// 获取用户信息
					txt_userarea_setting.setText(userInfoEntity.getArea());// 地区
					txt_userSetting_nickName_title.setText(userInfoEntity
							.getUsername());// 昵称
					et_usernote_setting.setText(userInfoEntity.getRemark());// 备注
					// 填充用户头像
					imageLoader.displayImage(userInfoEntity.imageurl,
							img_userSetting_head, options);
					// Requests a writable database from Sqlitebase before the avatar URL is stored
					// through squser.
					Sqlitebase sqlitebase = Sqlitebase
							.getInstance2(UserInfoActivity.this, null);
					sqlitebase.getWritableDatabase();
					// 更新本地的用户头像
					squser.addUserhead(userInfoEntity.imageurl);
					// 进行页面的加载
					loadImage();
				} else {
					Toast.makeText(UserInfoActivity.this, (String) JsonDecoder.decodeUser(
							UserInfoActivity.this, result).get("errormessage"), Toast.LENGTH_SHORT).show();
					progressDialog.dismiss();
				}
			}
		}

	}
}
