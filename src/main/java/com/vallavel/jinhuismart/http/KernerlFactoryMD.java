/*
 * Lazily creates one KernerlClientMD proxy and hands out that same instance afterwards; the check
 * and the creation both run under the WATCH lock, so concurrent first calls build it only once.
 */
package com.vallavel.jinhuismart.http;

import com.vallavel.jinhuismart.impl.KernerlService;

public class KernerlFactoryMD {
    private static final Object WATCH = new Object();
    private static KernerlService mKernerlService;

    public KernerlFactoryMD() {
    }

    /**
     * 创建代理类
     * @return KernerlService
     */
    public static KernerlService getKernerlApiMD() {
        synchronized(WATCH) {
            if (mKernerlService == null) {
                KernerlClientMD mKernerlClient = new KernerlClientMD();
                mKernerlService = mKernerlClient.getService();
            }

            return mKernerlService;
        }
    }
}
