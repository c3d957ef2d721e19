package com.bradetro.horn;

import android.app.Application;
import android.text.TextUtils;

import androidx.room.Room;

import com.bradetro.horn.apl.APLCarManager;
import com.bradetro.horn.common.Constant;
import com.bradetro.horn.common.ContextManager;
import com.bradetro.horn.common.log.LogUtil;
import com.bradetro.horn.common.manager.AppActivityManager;
import com.bradetro.horn.common.utils.AppUtil;
import com.bradetro.horn.db.BlueHornDataBase;
import com.bradetro.horn.global.viewmodel.AppViewModel;
import com.bradetro.horn.im.IMService;
import com.bradetro.horn.net.netstate.NetStateManager;
import com.bradetro.horn.skin.SkinManager;
import com.bradetro.horn.view.global.Global;

/**
 * The app's process: initialises, in the order their users need, the context, the log, the
 * flavour (the manifest's "channel" meta-data), activity tracking, the runtime policy, the
 * database, the app-wide view model, IM, the global state, the car API, the skin and the network
 * state.
 */
public class ExApplication extends Application {

    private static final String TAG = "ExApplication";
    private static final String DB_NAME = "blue_horn.db";

    private static ExApplication instance;

    public static String flavorType = Constant.CarType.CAR_TYPE_STANDARD;
    public static boolean isPhoneFlavor = false;
    /** When the app was launched (ms); messages older than this are not played. */
    public static long launchAppTime;

    private BlueHornDataBase db;
    private AppViewModel appViewModel;

    public static ExApplication get() {
        return instance;
    }

    public static String getFlavorType() {
        return flavorType;
    }

    public static boolean isPhoneFlavor() {
        return isPhoneFlavor;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        launchAppTime = System.currentTimeMillis();
        ContextManager.Companion.init(this);
        LogUtil.init(this);
        String channel = AppUtil.getChannel(this);
        if (!TextUtils.isEmpty(channel)) {
            flavorType = channel;
        }
        isPhoneFlavor = Constant.CarType.CAR_TYPE_PHONE.equals(flavorType);
        LogUtil.i(TAG, "onCreate flavor:" + flavorType);
        registerActivityLifecycleCallbacks(AppActivityManager.getInstance());
        if (!AppUtil.isMainProcess(this)) {
            return;
        }
        db = Room.databaseBuilder(this, BlueHornDataBase.class, DB_NAME)
                .fallbackToDestructiveMigration()
                .build();
        appViewModel = new AppViewModel.AppVMFactory(flavorType).create(AppViewModel.class);
        IMService.Companion.get().init(this);
        Global.Companion.init();
        APLCarManager.getInstance().initCarAutoApi(this, flavorType);
        SkinManager.get().init(this);
        NetStateManager.get().init(this);
    }

    public BlueHornDataBase getDb() {
        return db;
    }

    public AppViewModel getAppViewModel() {
        return appViewModel;
    }
}
