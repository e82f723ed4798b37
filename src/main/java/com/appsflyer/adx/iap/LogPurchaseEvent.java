/*
 * Reports purchase outcomes to two sinks: a MonsterLog event carrying only the product id or error
 * code, and an encrypted server request built from device-info parameters plus an action name.
 * Both public methods send to both sinks in that order. The server call runs on a new thread and
 * its result is ignored.
 */
package com.appsflyer.adx.iap;

import android.content.Context;

import com.anjlab.android.iab.v3.TransactionDetails;
import com.appsflyer.adx.api.SdkApi;
import com.appsflyer.adx.commons.DeviceUtils;
import com.appsflyer.adx.commons.EncryptionUtils;
import com.appsflyer.adx.firebase.MonsterLog;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LogPurchaseEvent {
    private final String PURCHASED = "PURCHASED";
    private final String PURCHASE_ERROR = "PURCHASE_ERROR";
    private Context context;
    private MonsterLog monsterLog;

    public LogPurchaseEvent(Context context) {
        this.context = context.getApplicationContext();
        this.monsterLog = MonsterLog.getInstance(context);
    }

    public void logPurchased(TransactionDetails details) {
        Map<String, String> params = new HashMap<>();
        // With null details, the event goes out with no product id.
        if (details != null) {
            params.put("productId", details.purchaseInfo.purchaseData.productId);
        }
        logToFirebase(PURCHASED, params);

        // A fresh map starts from the device info; the first map is used only for the MonsterLog
        // event.
        params = DeviceUtils.getInstance(context).creatDeviceInfoParams();
        params.put("action", PURCHASED);
        if (details != null) {
            params.put("productId", details.purchaseInfo.purchaseData.productId);
        }
        if (details != null) {
            params.put("orderId", details.purchaseInfo.purchaseData.orderId);
        }

        logToMonster(params);
    }

    public void logError(int errorCode) {
        Map<String, String> params = new HashMap<>();
        params.put("errorCode", Integer.toString(errorCode));
        logToFirebase(PURCHASE_ERROR, params);

        params = DeviceUtils.getInstance(context).creatDeviceInfoParams();
        params.put("action", PURCHASE_ERROR);
        params.put("errorCode", Integer.toString(errorCode));

        logToMonster(params);
    }

    private void logToMonster(Map<String, String> params) {
        // Fire-and-forget: the request runs on a new thread and the response string is discarded.
        SdkApi.requestWithAction(EncryptionUtils.getPostDataStringEncrypt(params))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {

                    }
                }, new Action1<Throwable>() {
                    // The empty error handler is needed because in RxJava 1 a subscription without
                    // onError throws OnErrorNotImplementedException when the request fails.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    private void logToFirebase(String event, Map<String, String> params) {
        monsterLog.logEvent(event, params);
    }
}
