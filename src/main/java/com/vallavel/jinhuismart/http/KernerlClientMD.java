/*
 * Builds a KernerlService proxy like KernerlClient, but against Config.getMDUrl and over the
 * OkHttpManagerMD client, which installs only a logging interceptor. Each construction creates a
 * new Retrofit instance; KernerlFactoryMD keeps one of them.
 */
package com.vallavel.jinhuismart.http;

import com.vallavel.jinhuismart.Config;
import com.vallavel.jinhuismart.impl.KernerlService;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class KernerlClientMD {
    private KernerlService mService;


    public KernerlClientMD() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Config.getMDUrl())
                .client(OkHttpManagerMD.getInstance())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();


        mService = retrofit.create(KernerlService.class);
    }

    public KernerlService getService() {
        return mService;
    }

}
