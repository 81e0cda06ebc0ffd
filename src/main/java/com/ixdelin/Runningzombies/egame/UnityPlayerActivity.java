/*
 * Hosts the Unity game view full-screen and acts as the bridge between the game and the
 * Android-side payment, analytics and ad helpers. onCreate builds the UnityPlayer, sets up
 * PayClass, GamePurchase and PaymentCtl, sends device details and two URLs to the game, then
 * starts a background thread that fills two static activity switches. The many public methods that
 * return ints or strings expose flags, most of them fixed constants or getters over private
 * fields. Results such as billing outcomes and gifts go back to the object named UICommunicator
 * through UnityPlayer.UnitySendMessage, and lifecycle calls are forwarded to Unity, the analytics
 * wrapper and both purchase layers.
 */
package com.ixdelin.Runningzombies.egame;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.Funny.PaymentCtl;
import com.Funny.UMeng_SDK;
import com.LCSDK.Ed_ShowActive;
import com.LCSDK.StartActive;
import com.LCSDK.TelephoneUtils;
import com.Unity.IAP.GamePurchase;
import com.Unity.IAP.IPurchase;
import com.gugame.othersdk.otherClass;
import com.unity3d.player.UnityPlayer;

import java.io.IOException;
import java.io.InputStream;

public class UnityPlayerActivity extends Activity implements IPurchase
{
	/**
	 * The Unity view created in onCreate; the input and lifecycle overrides below forward to it,
	 * so it must exist before any of them run.
	 */
	protected UnityPlayer mUnityPlayer;
	/**
	 * Read back by DropA through DropFree; they start at 0 and, being private, change only through
	 * their setters.
	 */
	private int DropA = 0;
	private int DropB = 0;
	private int DropC = 0;
	private int DropD = 0;
	private int DropE = 0;
	private int DropFree = 0;
	/**
	 * BuyButton and Tip start at 1, TipHD and Screen at 0; Buy, ShowTip, ShowTipHD and
	 * ScreenControl return them.
	 */
	private int BuyButton = 1;
	private int TipHD = 0;
	private int Screen = 0;
	private int Tip = 1;
	private int isLianTong = 0;
	/**
	 * Returned by PaymentForCancel; stays 0 until setSpecialNumber is called.
	 */
	private int SpecialNumber=0;
	private int isShowXinShou = 1;//新手礼包0不需要显示，1是需要显示
	private int isShowChuji = 1;//初级礼包0不需要显示，1是需要显示
	/**
	 * Only logged by NewHand and read through getXinshou; it does not change what NewHand returns.
	 */
	private int xinshou = 1;
	public int getSpecialNumber() {
		return SpecialNumber;
	}
	
	public void setSpecialNumber(int specialNumber) {
		SpecialNumber = specialNumber;
	}
	public int getIsLianTong() {
		return isLianTong;
	}
	/**
	 * Static so the background thread started in onCreate can set it; GameAct returns it, and it
	 * stays 0 until that thread sees a 1 as the first character of the reply.
	 */
	private static int isHuoDong_Web=0;//是否开启网页活动
	/**
	 * Set to 1 by the same thread when the reply has a third character equal to 1; GameInSideAct
	 * returns it.
	 */
	private static int isHuoDong_GameInside=0;//是否直接进入游戏内活动
	/**
	 * Static, so setTou changes the value seen through every instance.
	 */
	public static int Tou = 1;
	public void setIsLianTong(int isLianTong) {
		this.isLianTong = isLianTong;
	}
	/**
	 * Set to the newest instance in onCreate so the background thread and V_Image can reach it
	 * without holding their own reference.
	 */
	public static Activity activity = null;
	public static Context context = null;
	/**
	 * Device details filled by PhoneBasicInformation and sent to Unity as one comma-joined string.
	 */
	private String _getIMEI;
	private String _getIMSI;
	private String _getMac;
	private String _getModel;
	private String _getSystem;
	private String _getChannelID;
	private String _getVerson;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Must come before super.onCreate and setContentView, because a window feature cannot be
		// requested once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		activity = this;
		context = this;
		getWindow().setFormat(PixelFormat.RGBX_8888);
		// PayClass is set up before the UnityPlayer exists, with this activity passed as both
		// arguments.
		PayClass.getInstance().init(this, this);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		mUnityPlayer = new UnityPlayer(this);
		
		// Full-screen is applied only when the Unity settings ask to hide the status bar; a
		// missing setting counts as true.
		if (mUnityPlayer.getSettings().getBoolean("hide_status_bar", true))
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();
		Log.e("liny", "UnityPlayerActivity onCreate");
		GamePurchase.Instance().RegisterContext(this);
		GamePurchase.Instance().Init(this);

		// Runs after GamePurchase is set up and before device details and URLs are sent to Unity.
		PaymentCtl.initFunction(this,this);
		PhoneBasicInformation();
		ChageADUrl();
		UMeng_SDK.init(UnityPlayerActivity.this);
		// 后台查询活动开关：第1位控制网页活动，第3位控制游戏内活动
		Thread thread_HD = new Thread(new Runnable() {
			
			@Override
			public void run() {
				// The query runs off the UI thread and the reply is read by position: "1,1" sets
				// both switches, "1" sets only the web one, and "0,1" sets only the in-game one.
				String result = Ed_ShowActive.showHuoDong(activity);
				Log.i("jill", "apple-huoDong="+result);
				if("1".equals (result.substring(0, 1))){
					Log.i("jill", "apple-huoDong"+1);
					isHuoDong_Web=1;
				}
				if(result.length()>=3){
					// The second character is never read, so any separator works; a non-digit
					// third character makes parseInt throw and ends the thread.
					if(Integer.parseInt(result.substring(2, 3))==1){
						 Log.i("jill", "apple-huoDong"+2);
						 isHuoDong_GameInside=1;
					}
				}
			}
		});
		thread_HD.start();
	}

	@Override
	protected void onDestroy ()
	{
		// The purchase layer and Unity shut down before super.onDestroy, then System.exit ends the
		// whole process, so no static field carries over to a later launch.
		GamePurchase.Instance().onDestroy();
		mUnityPlayer.quit();
		PayClass.getInstance().onDestroy();
		super.onDestroy();
		System.exit(0);
	}

	@Override protected void onPause()
	{
		// Each wrapper is paused after the framework call; onResume follows the same order when
		// resuming.
		super.onPause();
		Log.d("@#@","继续");
		UMeng_SDK.OnPause(UnityPlayerActivity.this);
		mUnityPlayer.pause();
		GamePurchase.Instance().onPause();
		PayClass.getInstance().onPause();
	}

	@Override protected void onResume()
	{
		super.onResume();
		Log.d("@#@","继续");
		UMeng_SDK.OnResume(UnityPlayerActivity.this);
		mUnityPlayer.resume();
		GamePurchase.Instance().onResume();
		PayClass.getInstance().onResume();
	}

	/**
	 * Maps a product ID to the rewards it grants: each case sends one or two item:count pairs
	 * through GameActGift, then echoes the ID through GameActPayBackCall. For example ID 14 sends
	 * 20004:5888 and 20005:359, then "14"; an ID outside 1 to 16 sends nothing.
	 */
	public static void GamePayment(int ID)
	{
		switch (ID)
		{
			case 1:
				GameActGift(20004,1800);
				GameActPayBackCall("1");
				break;
			case 2:
				GameActGift(20004,5390);
				GameActPayBackCall("2");
				break;
			case 3:
				GameActGift(20004,11999);
				GameActPayBackCall("3");
				break;
			case 4:
				GameActGift(20004,17999);
				GameActPayBackCall("4");
				break;
			case 5:
				GameActGift(20004,24888);
				GameActPayBackCall("5");
				break;
			case 6:
				GameActGift(20005,50);
				GameActPayBackCall("6");
				break;
			case 7:
				GameActGift(20005,108);
				GameActPayBackCall("7");
				break;
			case 8:
				GameActGift(20005,169);
				GameActPayBackCall("8");
				break;
			case 9:
				GameActGift(20005,239);
				GameActPayBackCall("9");
				break;
			case 10:
				GameActGift(20005,368);
				GameActPayBackCall("10");
				break;
			case 11:
				GameActGift(2101,1);
				GameActPayBackCall("11");
				break;
			case 12:
				GameActGift(3101,1);
				GameActPayBackCall("12");
				break;
			case 13:
				GameActGift(4101,1);
				GameActPayBackCall("13");
				break;
			case 14:
				GameActGift(20004,5888);
				GameActGift(20005,359);
				GameActPayBackCall("14");
				break;
			case 15:
				GameActGift(20004,119);
				GameActGift(20005,20);
				GameActPayBackCall("15");
				break;
			case 16:
				GameActGift(20004,88);
				GameActGift(20005,10);
				GameActPayBackCall("16");
				break;

			default:
				break;
		}
	}

	@Override public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}

	@Override public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@Override public boolean dispatchKeyEvent(KeyEvent event)
	{
		// Only ACTION_MULTIPLE events are injected here; single down and up events go on through
		// the framework to onKeyDown and onKeyUp, which inject them too.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
			return mUnityPlayer.injectEvent(event);
		return super.dispatchKeyEvent(event);
	}

	// Pass any events not handled by (unfocused) views straight to UnityPlayer
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@Override public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		return mUnityPlayer.injectEvent(event);
	}
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@Override public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return mUnityPlayer.injectEvent(event);
	}
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@Override public boolean onTouchEvent(MotionEvent event)
	{
		return mUnityPlayer.injectEvent(event);
	}
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@Override public boolean onGenericMotionEvent(MotionEvent event)
	{
		return mUnityPlayer.injectEvent(event);
	}

	//-------------支付函数-----------------------------------------------------------------------------------------

	//---购买---------------------------------------------------------------------------------------------------------
	public void Order(int orderType)
	{
		Log.e("liny", "Order orderType=" + orderType);
		GamePurchase.Instance().order(orderType);
	}
	@Override
	public void OnInitFinish(int code) {

	}
	public void QuitGame()
	{
		// Exit is handed to PayClass; nothing here finishes the activity directly.
		PayClass.getInstance().exit();
	}

	@Override public void onBillingFinish(int code, String payCode, String tradeId)
	{
		Log.e("liny", "onBillingFinish code=" + code + " payCode=" + payCode + " tradeId=" + tradeId);
		// The game gets payCode and tradeId joined by "@", e.g. payCode P1 and tradeId T9 send
		// "P1@T9"; code is only logged.
		UnityPlayer.UnitySendMessage("UICommunicator", "OnBillingFinish",payCode+"@"+tradeId);
	}
	
//---------------------------获得消息反馈------------------------------------------------------

	public int Buy()
	{

		return getBuyButton();

	}

	public int ShowTip()
	{
		return getTip();

	}
	//投诉接口
	public int TouShu()
	{
		return 1;

	}
	//投诉方式
	public String TouShuPhoneNumber(){
		return "4000000000";
		
	}
	public String TouShuQQNumber(){
		return "10000000";
		
	}
	public String TouShuQQEmail(){
		return "10000000@mail.example";
		
	}
	public int TouShuPhoneUI()
	{
		Log.e("Margin","PhoneUI");
		try
		{
			// ACTION_CALL dials at once and needs the call permission; any failure, a missing
			// permission included, is caught and logged, and 0 is returned either way.
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + TouShuPhoneNumber()));
			startActivity(intent);
		}
		catch (Throwable t)
		{
			Log.e("Margin",t.toString());
		}
		return 0;
	}

	public int TouShuQQUI()
	{
		try
		{
			// If no installed app handles this scheme, the exception is swallowed and 0 is still
			// returned.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + TouShuQQNumber()));
			startActivity(intent);
		}
		catch (Throwable t)
		{
		}
		return 0;
	}


	///------------新手礼包、限时礼包、更多精彩游戏、版本控制---------------------------
	//新手礼包
	public int NewHand()
	{
		Log.d("@#@", "新手礼包"+isShowXinShou+" / "+ xinshou);

		return isShowXinShou;
	}
	public int LimitTimeGift()
	{
		Log.d("@#@", "限时礼包"+isShowChuji);
		return isShowChuji;
	}
	public int MoreGame()
	{
		return 0;
	}
	public int MoreGameStart()
	{
		return 1;
	}
	public int ChannelVersion()
	{

		return 0;
	}
	public int V_Image()
	{

		// Reads version.txt from assets and parses it as an int, so the file must hold only
		// digits, with no whitespace or trailing newline.
		return Integer.parseInt(readAssetsTxt(activity, "version"));
	}
    //读取assets文件夹下的txt文件，返回utf-8 String
    public static String readAssetsTxt(Context context, String fileName){
        try {
            //Return an AssetManager instance for your application's package
            InputStream is = context.getAssets().open(fileName+".txt");
            // The buffer is sized by available() and filled with a single read call.
            int size = is.available();
            // Read the entire asset into a local byte buffer.
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // Convert the buffer into a string.
            return new String(buffer, "utf-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only after an IOException, so callers get this message text in place of the file
        // contents.
        return "读取错误，请检查文件名";
    }
		public String AboutInfo()
		{
			return  "游戏名称:探探猫之奇幻跑酷\n";
		}
	
	
	public String StateMent()
		{
			return "";
		}
	
	public int DropA()
	{
		return getDropA();



	}

	public int DropB()
	{
		return getDropB();

	}
	public int DropC()
	{
		return getDropC();

	}

	public int DropD()
	{
		return getDropD();

	}

	public int DropE()
	{
		return getDropE();
		
	}

	public int DropFree()
	{
		return getDropFree();

	}

	public int DropExit()
	{
		return 0;
	}
		
	//进入主界面精彩活动
	public int GameAct()
	{
		return isHuoDong_Web;

	}

	public int GameActStart()
	{
		Log.e("liny","GameActStart");
		// Opens the activity screen, then grants one each of items 20004 and 20005; the return
		// value is always 1.
		StartActive.start(activity);
		GameActGift(20004,1);
		GameActGift(20005,1);
		return 1;
	}

	public static void GameActGift(int ID,int count)
	{
		Log.e("liny", "GameActGift ID=" + ID+" count="+count);
		// The game gets ID and count joined by a colon, e.g. ID 20005 and count 50 send
		// "20005:50".
		UnityPlayer.UnitySendMessage("UICommunicator", "ActivityGift" , ID+":"+count);
	}

	public static void GameActPayBackCall(String ID)
	{
		UnityPlayer.UnitySendMessage("UICommunicator", "GamePayBackCall", ID);
	}
	//游戏内精彩活动
	public int GameInSideAct()
	{
		return isHuoDong_GameInside;

	}
	public float PackageDelayTime()
	{
		return 1.5f;
	}
		
	public int PackageType()
	{
		return 0;
	}

	///------------------------------
	public int ShowTipHD()
	{

		return getTipHD();
	}


	public int ScreenControl()
	{
		return getScreen();

	}
	public int QuitGameCtr()
	{
		return 1;

	}

	public void PhoneBasicInformation()
	{
		try {
			
			// String.valueOf turns a null result into the text "null" instead of breaking the
			// join; any exception skips the message entirely.
			_getIMEI	= String.valueOf(TelephoneUtils.getIMEI(UnityPlayerActivity.this));
			_getIMSI	= String.valueOf(TelephoneUtils.getIMSI(UnityPlayerActivity.this));
			_getMac	= String.valueOf(Ed_ShowActive.getMacAddress(UnityPlayerActivity.this));
			_getVerson	= VersionCode();
			_getChannelID= String.valueOf(TelephoneUtils.getChannelID(UnityPlayerActivity.this, "channelId"));
			_getModel	= String.valueOf(Build.MODEL);
			_getSystem	= String.valueOf(Build.VERSION.RELEASE);
			
			// Seven fields in this fixed order: IMEI, IMSI, MAC, version code, channel, model and
			// OS release, separated by commas.
			UnityPlayer.UnitySendMessage("UICommunicator", "PhoneBaseInformation",_getIMEI+","+_getIMSI+","+_getMac+","+_getVerson+","+_getChannelID+","+_getModel+","+_getSystem);
		} catch (Throwable t) {

		}
			Log.e("liny","PhoneBasicInformation");
			// Calls each helper again instead of reusing the fields, and sits outside the try
			// block, so an exception here reaches onCreate.
			Log.e("liny"," IMEI="+TelephoneUtils.getIMEI(UnityPlayerActivity.this)+" IMSI="+TelephoneUtils.getIMSI(UnityPlayerActivity.this)+" Mac="
			+Ed_ShowActive.getMacAddress(UnityPlayerActivity.this)+" Verson="+VersionCode()+" ChannID="+TelephoneUtils.getChannelID(UnityPlayerActivity.this, "channelId")
			+" Model"+Build.MODEL+" Verson"+Build.VERSION.RELEASE);
	}
	
	public String VersionCode()
	{
		PackageInfo pinfo = null;
		try {
			// Looks up this app's own package; its versionCode is returned as decimal text.
			pinfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return String.valueOf(pinfo.versionCode);
	}

	public void FirstGameStart()
	{
		try {
			
			// Errors from the send are caught and ignored, so the caller always continues.
			UnityPlayer.UnitySendMessage("UICommunicator", "SetBuyInfo_Start","");
		} catch (Throwable t) {

		}
	}
	public int Splash_Control() {

		return 0;
	}

	public static void DropPackage() {
		UnityPlayer.UnitySendMessage("UICommunicator", "ShowPackageID", String.valueOf(13));


	}
	public int PaymentForCancel() {
		return getSpecialNumber();
	}
	public int getDropA() {
		return DropA;
	}

	public void setDropA(int dropA) {
		DropA = dropA;
	}

	public int getDropB() {
		return DropB;
	}

	public void setDropB(int dropB) {
		DropB = dropB;
	}

	public int getDropC() {
		return DropC;
	}

	public void setDropC(int dropC) {
		DropC = dropC;
	}

	public int getDropD() {
		return DropD;
	}

	public void setDropD(int dropD) {
		DropD = dropD;
	}

	public int getDropE() {
		return DropE;
	}

	public void setDropE(int dropE) {
		DropE = dropE;
	}

	public int getDropFree() {
		return DropFree;
	}

	public void setDropFree(int dropFree) {
		DropFree = dropFree;
	}

	public int getBuyButton() {
		return BuyButton;
	}

	public void setBuyButton(int buyButton) {
		BuyButton = buyButton;
	}

	public int getTipHD() {
		return TipHD;
	}

	public void setTipHD(int tipHD) {
		TipHD = tipHD;
	}

	public int getScreen() {
		return Screen;
	}

	public void setScreen(int screen) {
		Screen = screen;
	}

	public int getTip() {
		return Tip;
	}

	public void setTip(int tip) {
		Tip = tip;
	}
	public int getTou() {
		return Tou;
	}

	public void setTou(int tou) {
		Tou = tou;
	}
	public int getXinshou() {
		return xinshou;
	}

	public void setXinshou(int xinshou) {
		this.xinshou = xinshou;
	}
	//新手礼包
	public int getIsShowXinShou() {
		return isShowXinShou;
	}

	public void setIsShowXinShou(int isShowXinShou) {
		this.isShowXinShou = isShowXinShou;
	}
	public int getIsShowChuji() {
		return isShowChuji;
	}

	public void setIsShowChuji(int isShowChuji) {
		this.isShowChuji = isShowChuji;
	}

	public static void SlienceOn(){
		// Both music calls send the constant payload "1"; the method name chosen decides on or
		// off.
		UnityPlayer.UnitySendMessage("UICommunicator", "TurnOffMusic","1");



	}

	public static void SlienceOff(){
		UnityPlayer.UnitySendMessage("UICommunicator", "TurnOnMusic", "1");


	}
	public int OfficialAccount_Control(){
		return 0;
	}
	public int GetWeChat()
	{

		return 0;
	}
	public int ShowAndroidTip()
	{

		return 0;
	}
	public void GamePause(){
		try {
			UnityPlayer.UnitySendMessage("UICommunicator", "GamePause","");
		} catch (Throwable t) {


		}
	}
	public void GameContinue(){
		try {
			UnityPlayer.UnitySendMessage("UICommunicator", "GameContinue","");
		} catch (Throwable t) {


		}
	}
	public void ChageADUrl(){
		try {
			// Both URLs are fixed strings sent once from onCreate through ChageADUrl.
			UnityPlayer.UnitySendMessage("UICommunicator", "CODEURL","http://203.0.113.10:8555/gongzhonghao/erweima.php");
			UnityPlayer.UnitySendMessage("UICommunicator", "CHECKURL","http://203.0.113.10:8555/gongzhonghao/check.php");

		} catch (Throwable t) {
		}
	}
	public int ExtraGiftCtl() {
		
		return 0;
	}
	public int ExtraGiftPay() {
		
		return 0;
	}
	public int BoardC_Function()
	{

		return 1;

	}
	public int BoardB_Function()
	{
			return 0;
	}
	public void DisplayADNotify(String str)
	{
		Log.e("ysj","DisplayADNotify  "+str);
		// Only code "9" acts, showing an ad through otherClass with argument 0; any other code is
		// just logged.
		switch (str){
			case "2":
			{

			}
			break;
			case "8":
			{
			}
			break;
		case "9":
			{
			otherClass.getInstance().showChaAd(0);
		}
		break;
			case "3":
			{

			}
			break;
			default:
			break;
		}
	}
	public void HideADNotify(String str)
	{
		Log.e("ysj","HideADNotify  "+str);
		switch (str){
			case "2":
			{
			}
			break;
			case "8":
			{
			}
			break;
			case "9":
			{
		}
		break;
			case "3":
			{
			}
			break;
			default:
			break;
		}
	}
}
