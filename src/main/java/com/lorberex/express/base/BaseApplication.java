/*
 * Process-wide setup and shared state for the app. onCreate sets up the HTTP clients, the ACache
 * store, saved tokens, screen metrics, push alias registration, a notification channel and a
 * repeating reminder timer. Outside LeakCanary's analyzer process it then adds the location
 * service, vibrator and Baidu map SDK. Results sit in public static fields that other code reads
 * directly, so the order in onCreate matters: mContext comes before anything that reads it, and
 * aCache comes before initToken, setAlias and the timer. The login and first-launch flags live in
 * the "userInfo" SharedPreferences, which each accessor opens lazily.
 */
package com.lorberex.express.base;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.NotificationCompat;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.dou361.dialogui.DialogUIUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.SPCookieStore;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshInitializer;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.squareup.leakcanary.LeakCanary;
import com.tamsiree.rxtool.RxTool;
import com.lorberex.express.R;
import com.lorberex.express.main.MainActivity;
import com.lorberex.express.other.common.jpush.ExampleUtil;
import com.lorberex.express.other.common.model.UserInforModel;
import com.lorberex.express.other.common.network.OkGoHttpUtil;
import com.lorberex.express.other.common.simplecache.ACache;
import com.lorberex.express.other.toolclass.utils.DynamicTimeFormat;
import com.lorberex.express.other.toolclass.utils.LocationService;
import com.lorberex.express.other.toolclass.utils.NSLog;
import com.lorberex.express.other.toolclass.utils.NetworkMethodsUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

import org.zyq.core.lang.Str;

public class BaseApplication extends Application {
    public static final int REQUEST_CALL_PERMISSION = 10111;
    public static BaseApplication mContext;
    public static float screenDensity;
    public static int screenWidth;
    public static int screenHeight;
    public static OkGoHttpUtil okGoHttpUtil;
    public static UserInforModel userInforModel;
    public static String version;
    public static Context applicationContext;
    public static String access_token;
    public static String refresh_token;
    public static String login_num;
    public static String login_pw;
    public static String versionName;
    public static NotificationManager notificationChannelManager;
    /**
     * Opened on first use by the login and first-launch accessors, which each check for null
     * first; edit is likewise created once and then reused.
     */
    private static SharedPreferences sp;
    private static boolean isFirstApp;
    public static ACache aCache;
    private SharedPreferences.Editor edit;

    /**
     * Grows by one after each reminder is posted, so each reminder gets a new id. showNotification
     * cancels notificationId - 1: after two reminders the field is 3 and the cancel targets id 2.
     */
    private int notificationId = 1;//通知的id
    public LocationService locationService;
    public Vibrator mVibrator;
    private static final int MSG_SET_ALIAS = 1001;
    /**
     * Static handler bound to the looper of the thread that loads this class. It carries
     * MSG_SET_ALIAS messages whose obj is the alias string, both from setAlias and from the
     * delayed retry in mAliasCallback.
     */
    private final static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    NSLog.d("Set alias in handler.");
                    // Tags are passed as null, so only the alias is set; the outcome arrives in
                    // mAliasCallback.
                    JPushInterface.setAliasAndTags(mContext, (String) msg.obj, null, mAliasCallback);
                    break;
                default:
                    NSLog.d("Unhandled msg - " + msg.what);
            }
        }
    };

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first because DialogUIUtils, initACache and loadVersionName below all read
        // mContext.
        mContext = this;
        applicationContext = this;
        RxTool.init(this);
        DialogUIUtils.init(mContext);
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        initOkGo();
        initACache();
        // Reads from aCache, so it must follow initACache.
        initToken();
        initOkHttp();
        initScreenSize();
        // Stores the version name in versionName; it stays null if the package lookup fails.
        loadVersionName();
        initOkGoHttpUtil();
        initUserInforModel();
        // Starts the user-info request. Its callback replaces userInforModel and then tries to
        // register the push alias from the returned user id; until then userInforModel is the
        // empty instance from initUserInforModel.
        requestGetUserinfo();
        // The "tixing" channel must exist before initTimer's first run, which has zero delay and
        // posts on that channel.
        initNotificationManager();
        initTimer();
        initOKHttpUtils();
        //LeakCanary 分析进程中不做后续初始化
        if (LeakCanary.isInAnalyzerProcess(this)) {
            // Returning here skips the location service, vibrator and map SDK setup in that
            // process, so locationService and mVibrator stay null there.
            return;
        } else {
            LeakCanary.install(this);
        }
        //baiDuSDK
        locationService = new LocationService(getApplicationContext());
        //获取系统震动服务
        mVibrator = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        SDKInitializer.initialize(this);
        //设置百度地图SDK使用的坐标类型
        SDKInitializer.setCoordType(CoordType.BD09LL);
    }

    public static BaseApplication getInstance() {
        return mContext;
    }

    /**
     * 判断是否登陆
     */
    public int getIsLogin() {
        if (null == sp)
            sp = getApplicationContext().getSharedPreferences("userInfo",
                    Context.MODE_PRIVATE);
        // Gives 0 when the flag was never stored.
        return sp.getInt("isLogin", 0);
    }

    //设置是登陆状态
    public void setIsLogin(int isLogin) {
        if (null == sp)
            sp = getApplicationContext().getSharedPreferences("userInfo",
                    Context.MODE_PRIVATE);
        if (null == edit)
            edit = sp.edit();
        edit.putInt("isLogin", isLogin);
        // commit writes synchronously, so a read right after this sees the new value.
        edit.commit();
    }

    //判断是否是第一次登录
    public boolean isIsFirstApp() {
        if (null == sp)
            sp = getApplicationContext().getSharedPreferences("userInfo",
                    Context.MODE_PRIVATE);
        // Defaults to true when the key is absent, so a fresh install reports a first launch until
        // setFirstApp has stored its value.
        isFirstApp = sp.getBoolean("First", true);
        return isFirstApp;
    }

    //不是第一次登录
    public void setFirstApp(boolean isFirstApp) {
        if (null == sp)
            sp = getApplicationContext().getSharedPreferences("userInfo",
                    Context.MODE_PRIVATE);
        if (null == edit)
            edit = sp.edit();
        // The stored value is false whatever is passed; only the static isFirstApp field takes the
        // argument.
        edit.putBoolean("First", false);
        edit.commit();
        BaseApplication.isFirstApp = isFirstApp;
    }

    private void initScreenSize() {
        DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();
        // Raw pixel sizes. screenDensity converts dp to px: 100 dp at density 3.0 is 300 px.
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        screenDensity = dm.density;
    }

    private void initOkHttp() {
        // 10-second connect and read timeouts; later in onCreate, initOKHttpUtils calls initClient
        // again with 20-second values.
        OkHttpUtils.initClient(new OkHttpClient.Builder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .build());
    }

    private void initOkGo() {
        //初始化OkGo
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //log相关
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        //log打印级别，决定了log显示的详细程度
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
        //log颜色级别，决定了log在控制台显示的颜色
        loggingInterceptor.setColorLevel(Level.INFO);
        // At BODY level, full request and response bodies of every OkGo call are logged.
        builder.addInterceptor(loggingInterceptor);
        //全局的读取超时时间
        builder.readTimeout(60 * 1000, TimeUnit.MILLISECONDS);
        //全局的写入超时时间
        builder.writeTimeout(60 * 1000, TimeUnit.MILLISECONDS);
        //全局的连接超时时间
        builder.connectTimeout(60 * 1000, TimeUnit.MILLISECONDS);

        //使用sp保持cookie，如果cookie不过期，则一直有效
        builder.cookieJar(new CookieJarImpl(new SPCookieStore(this)));

        OkGo.getInstance().init(this)                           //必须调用初始化
                .setOkHttpClient(builder.build())
                .setCacheMode(CacheMode.NO_CACHE)        //全局统一缓存模式，不使用缓存
                .setCacheTime(-1)   //全局统一缓存时间，永不过期
                .setRetryCount(3);           //全局统一超时重连次数
    }

    /**
     * 得到软件版本名 versionName
     */
    public static void loadVersionName() {
        try {
            // String.valueOf turns a null versionName into the text "null" rather than leaving the
            // field null.
            versionName = String.valueOf(mContext.getPackageManager().getPackageInfo(mContext
                    .getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private static OkGoHttpUtil initOkGoHttpUtil() {
        // Returns the instance it stores; onCreate ignores the return value.
        return okGoHttpUtil = new OkGoHttpUtil();
    }

    private static UserInforModel initUserInforModel() {
        return userInforModel = new UserInforModel();
    }

    private static ACache initACache() {
        // Needs mContext, so it can run only after onCreate has assigned it.
        return aCache = ACache.get(mContext);
    }

    public static void initToken() {
        // Copies the four saved credential strings from aCache into static fields; aCache must
        // already be set.
        access_token = aCache.getAsString("access_token");
        refresh_token = aCache.getAsString("refresh_token");
        login_num = aCache.getAsString("login_num");
        login_pw = aCache.getAsString("login_pw");
    }

    static {
        //向量图标的支持
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        //设置全局默认配置（优先级最低，会被其他设置覆盖）
        SmartRefreshLayout.setDefaultRefreshInitializer(new DefaultRefreshInitializer() {
            @Override
            public void initialize(Context context, RefreshLayout layout) {
                //列表惯性滑动到底部时自动加载更多
                layout.setEnableAutoLoadMore(true)
                        //禁用越界拖动
                        .setEnableOverScrollDrag(false)
                        //控制是否启用越界回弹
                        .setEnableOverScrollBounce(true)
                        //列表内容不满一屏时，也可以上拉加载更多
                        .setEnableLoadMoreWhenContentNotFull(true)
                        //刷新完成时，内容是否滚动
                        .setEnableScrollContentWhenRefreshed(true)
                        .setPrimaryColorsId(R.color.colorPrimary,
                                android.R.color.white);//全局设置主题颜色
            }
        });
        //设置全局默认刷新头部创建接口（优先级最低，会被其他设置覆盖）
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                return new ClassicsHeader(context).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
            }
        });
    }

    public static void requestGetUserinfo() {
        NetworkMethodsUtil.requestGetUserinfo(new NetworkMethodsUtil.CallUserInforBack() {
            @Override
            public void resultModel(UserInforModel userInfor) {
                // Replaces the placeholder model from initUserInforModel, so readers of the static
                // field see server data only after this callback has run.
                userInforModel = userInfor;
                NSLog.d("定位SDK监听函数=用户信息Post请求=" + userInforModel.getState());
                // Uses the user id as the push alias; setAlias skips it when it is blank, invalid
                // or an alias is already cached.
                setAlias(userInforModel.getUser_id());
            }
        });
    }

    /*给用户设置别名*/
    private static void setAlias(String alias) {
        if (TextUtils.isEmpty(alias)) {
            NSLog.d("别名为空");
            return;
        }
        if (!ExampleUtil.isValidTagAndAlias(alias)) {
            NSLog.d("别名为空");
            return;
        }
        // The alias is cached only on success in mAliasCallback. Once any alias is stored, this
        // returns without registering again, even if the user id differs.
        if (aCache.getAsString("alias") != null && !aCache.getAsString("alias").isEmpty()) {
            NSLog.d("设置别名=当前别名=" + aCache.getAsString("alias"));
            return;
        } else {
            // Goes through mHandler rather than calling JPush directly, the same path the timeout
            // retry takes.
            mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));
        }
    }

    private static final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            // Code 0 caches the alias, so later setAlias calls stop. Other codes leave the cache
            // empty, so the next setAlias call tries again.
            switch (code) {
                case 0:
                    NSLog.e("设置别名= alias success");
                    NSLog.e("设置别名= 获取别名=" + alias);
                    aCache.put("alias", alias);
                    break;
                case 6002:
                    NSLog.e("设置别名= alias 超时");
                    //一分钟后重试
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias),
                            60000);
                    break;
                default:
                    NSLog.e("设置别名= alias 失败");
                    break;

            }
        }
    };

    private void initOKHttpUtils() {
        // Called after initOkHttp in onCreate, so this 20-second setup is the last one passed to
        // OkHttpUtils.initClient.
        OkHttpUtils.initClient(new OkHttpClient.Builder()
                .connectTimeout(20000L, TimeUnit.MILLISECONDS)
                .readTimeout(20000L, TimeUnit.MILLISECONDS)
                .build());
    }

    //上传业务员经纬度
    private void requestLatitudeAndLongitude() {
        // Reads userInforModel directly, so the result depends on whether requestGetUserinfo's
        // callback has already replaced it.
        NSLog.e("上传业务员定位==" + userInforModel.getState() + "\n位置=" + userInforModel.getLag());
        // Uploads only when state is exactly 1 and the location text is not blank.
        if (userInforModel.getState() == 1 && Str.notBlank(userInforModel.getLag())) {
            NSLog.e("上传业务员定位==" + userInforModel.getState() + "\n走");
            NetworkMethodsUtil.requestUploadLocation(userInforModel);
        }
    }

    private void initTimer() {
        // Posts to the main thread.
        final Handler timerHandler = new Handler();
        // A delay of 0 runs the first check on the next pass of the looper. Each run then
        // reschedules itself 3 * 60 * 1000 = 180000 ms later, and nothing removes it, so it
        // repeats for the life of the process.
        timerHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showNotification();
                timerHandler.postDelayed(this, 3 * 60 * 1000);
            }
        }, 0);
    }

    /**
     * 通知推送接单
     */
    private void showNotification() {
        // A blank or missing cache entry counts as "0"; a stored value is parsed as a decimal int.
        int wait_lj = Integer.parseInt(Str.isBlank(aCache.getAsString("wait_lj")) ? "0" :
                aCache.getAsString("wait_lj"));
        int future_wait_lj = Integer.parseInt(Str.isBlank(aCache.getAsString("future_wait_lj_task"
        ))
                ? "0" : aCache.getAsString("future_wait_lj_task"));
        NSLog.d("待揽件=" + wait_lj + "\n预约揽件=" + future_wait_lj);
        if (wait_lj > 0 || future_wait_lj > 0) {//大于0显示
            //点击notification，关闭通知栏，跳转到指定的Activity
            Intent intent = new Intent(this, MainActivity.class);
            // Tapping opens MainActivity, and setAutoCancel removes the notification after the
            // tap.
            PendingIntent pin = PendingIntent.getActivity(this, 0, intent, 0);
            // The channel id matches the one created in initNotificationManager.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this,
                    "tixing");
            builder.setContentTitle("揽件提醒")//设置通知栏标题
                    .setContentText("您有待揽件的订单请及时处理")//设置通知栏显示内容
                    .setSmallIcon(R.mipmap.ic_launcher)//设置通知小ICON
                    .setContentIntent(pin)
                    .setAutoCancel(true);
            Notification notification = builder.build();
            notificationChannelManager.notify(notificationId, notification);//id:每个通知的唯一id
            // The next reminder gets a new id, so repeated reminders stack as separate
            // notifications instead of replacing one another.
            notificationId++;
        } else {
            NotificationManager notificationManager = (NotificationManager) getSystemService
                    (NOTIFICATION_SERVICE);
            // Cancels only the latest id: with notificationId at 4 it cancels 3, and ids 1 and 2
            // stay if still shown. Before any reminder has been posted, it cancels id 0.
            notificationManager.cancel(notificationId - 1);//最后一次发出的提醒
        }
    }

    /**
     * 初始化NotificationManager通知管理
     */
    private void initNotificationManager() {
        // Kept in a static field so showNotification can post through it; the channel setup below
        // runs only on API 26 and up.
        notificationChannelManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //8.0及以上通过通知渠道设置提醒声音
            AudioAttributes att = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build();
            // Resource URI built from the package name and the raw resource id, used as the
            // channel's sound.
            Uri             sound    = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.baoguan);
            // High importance lets the reminder play its sound and show as heads-up. A channel's
            // sound is fixed once it has been created, so a later change here does not reach
            // installs that already have the channel.
            NotificationChannel mChannel = new NotificationChannel("tixing"
                    , "揽件提醒"
                    , NotificationManager.IMPORTANCE_HIGH);//重要性级别
            mChannel.setSound(sound,att);
            notificationChannelManager.createNotificationChannel(mChannel);
        }
    }
}
