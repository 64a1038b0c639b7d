/*
 * Turns an OkGo response body into an HTTPResponse and routes the outcome to subclass hooks on the
 * Android main thread. convertSuccess parses the body with fastjson, then emits the result through
 * an RxJava Observable bound to the lifecycle of the provider given to the constructor. A code of
 * 1 reaches onSuccess(T), and -1 goes to the global MyAppLibraryImpl callback. Any other code, a
 * failed parse or a transport error reaches onFailure. Each path then broadcasts the dismiss
 * action through the activity that the global callback exposes, unless the bound lifecycle has
 * already ended.
 */
package com.valnorix.myapplibrary.http;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.util.TypeUtils;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.convert.StringConvert;
import com.trello.rxlifecycle.LifecycleProvider;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle.components.support.RxAppCompatDialogFragment;
import com.trello.rxlifecycle.components.support.RxDialogFragment;
import com.trello.rxlifecycle.components.support.RxFragment;
import com.valnorix.myapplibrary.broadcast.BroadcastReceiverConfig;
import com.valnorix.myapplibrary.impl.MyAppLibraryImpl;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public abstract class HTTPCallback<T> extends AbsCallback<HTTPResponse<T>>{


    /**
     * Its runtime type decides which of the four casts in convertSuccess succeeds.
     */
    private LifecycleProvider mProvider;
    /**
     * Holds the last parsed response, which convertSuccess returns, even after a parse failure,
     * when it still has the previous value or null.
     */
    private HTTPResponse<T> httpResponse;
    private String s;


    public HTTPCallback(LifecycleProvider mProvider) {
        this.mProvider = mProvider;
    }

    /**
     * Replaces each backslash-u escape with four hex digits by its character, so backslash-u-0041
     * becomes A. String.replace changes every copy of a matched escape at once, so later matches
     * of the same text find nothing left to replace.
     */
    public static String unicodeToString(String str) {

        Pattern pattern = Pattern.compile("(\\\\u(\\p{XDigit}{4}))");
        Matcher matcher = pattern.matcher(str);
        char ch;
        while (matcher.find()) {
            ch = (char) Integer.parseInt(matcher.group(2), 16);
            str = str.replace(matcher.group(1), ch + "");
        }
        return str;
    }


    /**
     * Dispatch happens inside convertSuccess, so this library success hook stays empty and
     * subclasses override onSuccess(T) instead.
     */
    @Override
    public void onSuccess(HTTPResponse<T> thttpResponse, Call call, Response response) {}



    /**
     * Receives the data field after it has been cast to dataType(); the default ignores it.
     */
    public void onSuccess(T data){}

    /**
     * Reads T from the direct superclass of the runtime class. For an anonymous new
     * HTTPCallback<User>(provider){} it returns User, while a class that extends another subclass,
     * or a raw HTTPCallback, falls back to Object.class.
     */
    private Type dataType() {
        Type superType = getClass().getGenericSuperclass();
        if (superType instanceof ParameterizedType && ((ParameterizedType) superType).getRawType() == HTTPCallback.class) {
            return ((ParameterizedType) superType).getActualTypeArguments()[0];
        }
        return Object.class;
    }

    /**
     * Called for transport errors, unreadable bodies and responses whose code is neither 1 nor -1,
     * each time with a message text.
     */
    public abstract void onFailure(Throwable throwable);

    /**
     * The loading dialog is told to close first. Then onFailure gets a fixed message, whatever
     * exception arrived.
     */
    @Override
    public void onError(Call call, Response response, Exception e) {

        //取消掉请求数据的对话框
        MyAppLibraryImpl.getIhttpCallback().mActivity().sendBroadcast(new Intent(BroadcastReceiverConfig.BROADCASTRECEIVE_DIALOGLOADING_DISMISS));
        onFailure(new Throwable("网络连接断开，请检查网络连接"));
    }

    @Override
    public HTTPResponse<T> convertSuccess(Response response) throws Exception {
        // The catch covers both reading the body and parsing it.
        try {
            // The raw text is parsed as is; the JSON parser expands escapes.
            String s = StringConvert.create().convertSuccess(response);
            httpResponse = JSON.parseObject(s,new TypeReference<HTTPResponse<T>>(){});
        }catch (Exception e){
            // A body that cannot be read or parsed is reported here on the main thread and skips
            // the dispatch below, so the dismiss broadcast is sent here as well.
            Observable.just(e)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ex -> {
                        onFailure(new Throwable("数据获取失败，请重试"));
                        //取消掉请求数据的对话框
                        MyAppLibraryImpl.getIhttpCallback().mActivity().sendBroadcast(new Intent(BroadcastReceiverConfig.BROADCASTRECEIVE_DIALOGLOADING_DISMISS));
                    });
            // Returns the field unchanged, so OkGo gets null on this callback's first use and the
            // earlier response otherwise.
            return httpResponse;
        }
        // 依次尝试不同的生命周期提供者类型，把结果绑定到其生命周期
        try {
            // If the provider is not an RxAppCompatActivity, the cast throws ClassCastException
            // and control moves to the next type. bindToLifecycle completes the stream when the
            // matching lifecycle event arrives, so a closed screen gets neither the hook call nor
            // the dismiss broadcast.
            Observable.just(httpResponse)
                    .compose(((RxAppCompatActivity)mProvider).bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(r -> {
                        // The data is converted with fastjson TypeUtils to dataType() before
                        // onSuccess. For code -1 the message goes only to the global callback, and
                        // nothing happens if none is registered, so onFailure is not called.
                        if (r.getCode() == 1) {
                            onSuccess((T) TypeUtils.cast(r.getData(), dataType(), ParserConfig.getGlobalInstance()));
                        } else if (r.getCode() == -1) {
                            if (MyAppLibraryImpl.getIhttpCallback() != null) {
                                MyAppLibraryImpl.getIhttpCallback().onError(r.getMessage());
                            }
                        } else {
                            // Any other code, for example 0, reaches onFailure with the server's
                            // message.
                            onFailure(new Throwable(r.getMessage()));
                        }
                        //取消掉请求数据的对话框
                        MyAppLibraryImpl.getIhttpCallback().mActivity().sendBroadcast(new Intent(BroadcastReceiverConfig.BROADCASTRECEIVE_DIALOGLOADING_DISMISS));
                    });
        }catch (ClassCastException e){
            try{
                // Same dispatch as above, tried when the provider is an RxFragment.
                Observable.just(httpResponse)
                        .compose(((RxFragment)mProvider).<HTTPResponse<T>>bindToLifecycle())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(r -> {
                            if (r.getCode() == 1) {
                                onSuccess((T) TypeUtils.cast(r.getData(), dataType(), ParserConfig.getGlobalInstance()));
                            } else if (r.getCode() == -1) {
                                if (MyAppLibraryImpl.getIhttpCallback() != null) {
                                    MyAppLibraryImpl.getIhttpCallback().onError(r.getMessage());
                                }
                            } else {
                                onFailure(new Throwable(r.getMessage()));
                            }
                            //取消掉请求数据的对话框
                            MyAppLibraryImpl.getIhttpCallback().mActivity().sendBroadcast(new Intent(BroadcastReceiverConfig.BROADCASTRECEIVE_DIALOGLOADING_DISMISS));
                        });
            }catch (ClassCastException e1){
                try {
                    // Same dispatch again, tried for an RxDialogFragment provider.
                    Observable.just(httpResponse)
                            .compose((((RxDialogFragment) mProvider).<HTTPResponse<T>>bindToLifecycle()))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .subscribe(r -> {
                                if (r.getCode() == 1) {
                                    onSuccess((T) TypeUtils.cast(r.getData(), dataType(), ParserConfig.getGlobalInstance()));
                                } else if (r.getCode() == -1) {
                                    if (MyAppLibraryImpl.getIhttpCallback() != null) {
                                        MyAppLibraryImpl.getIhttpCallback().onError(r.getMessage());
                                    }
                                } else {
                                    onFailure(new Throwable(r.getMessage()));
                                }
                                //取消掉请求数据的对话框
                                MyAppLibraryImpl.getIhttpCallback().mActivity().sendBroadcast(new Intent(BroadcastReceiverConfig.BROADCASTRECEIVE_DIALOGLOADING_DISMISS));
                            });
                }catch (ClassCastException e2){
                    // Last candidate. If the provider is not an RxAppCompatDialogFragment either,
                    // this cast's ClassCastException leaves convertSuccess uncaught.
                    Observable.just(httpResponse)
                            .compose((((RxAppCompatDialogFragment) mProvider).<HTTPResponse<T>>bindToLifecycle()))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .subscribe(r -> {
                                if (r.getCode() == 1) {
                                    onSuccess((T) TypeUtils.cast(r.getData(), dataType(), ParserConfig.getGlobalInstance()));
                                } else if (r.getCode() == -1) {
                                    if (MyAppLibraryImpl.getIhttpCallback() != null) {
                                        MyAppLibraryImpl.getIhttpCallback().onError(r.getMessage());
                                    }
                                } else {
                                    onFailure(new Throwable(r.getMessage()));
                                }
                                //取消掉请求数据的对话框
                                MyAppLibraryImpl.getIhttpCallback().mActivity().sendBroadcast(new Intent(BroadcastReceiverConfig.BROADCASTRECEIVE_DIALOGLOADING_DISMISS));
                            });
                }
            }
        }
        // The parsed response is returned at once, because observeOn schedules the hook dispatch
        // to run later on the main thread.
        return httpResponse;
    }


}
