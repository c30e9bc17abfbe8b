/*
 * Holds SDK constants; ErrorInfo pairs a numeric code with a readable message.
 */
package com.cynonex.voip.sdk;

/**
 * sdk的常量
 *
 */

public interface EVVoipConstant {

    public enum ErrorInfo {

        /**
         * Its code is 0, the same value mCode defaults to.
         */
        ERROR_INFO_SIP_NUMBER_INVALID(0, "sip number invalid");

        private int mCode = 0;

        private String mInfo = "";

        private ErrorInfo(int code, String info) {
            this.mCode = code;
            this.mInfo = info;
        }

        public int getCode() {
            return this.mCode;
        }

        public String getInfo() {
            return this.mInfo;
        }

    }

}
