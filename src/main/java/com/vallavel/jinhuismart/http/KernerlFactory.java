package com.vallavel.jinhuismart.http;

import com.vallavel.jinhuismart.impl.KernerlService;

public class KernerlFactory {
    private static final Object WATCH = new Object();
    private static KernerlService mKernerlService;

    public KernerlFactory() {
    }

    /**
     * 创建代理类. Built once, on the first call, against Config.getIOTUrl() of that moment.
     * @return KernerlService
     */
    public static KernerlService getKernerlApi() {
        synchronized (WATCH) {
            if (mKernerlService == null) {
                KernerlClient mKernerlClient = new KernerlClient();
                mKernerlService = mKernerlClient.getService();
            }

            return mKernerlService;
        }
    }
}
