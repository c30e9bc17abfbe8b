/*
 * Maps a SIP status code to its reason phrase in three steps: an exact switch for the listed
 * codes, then a fallback phrase for the hundreds class, then "Unknown" for anything outside 100 to
 * 699. The result is plain text for display or logs.
 */
package com.lee.phone.jni.sdk.utils;

/**
 * SIP 状态码转原因短语（RFC 3261 等标准中的 reason phrase），用于呼叫失败时的提示。
 */
public class SipCodeHelper {

    /**
     * 未列出的码按类别给出短语，例如 499 为 "Request Failure"；0 表示没有收到应答。
     */
    public static String codeToReason(int code) {
        // A listed code returns at once; any other code falls through to the class checks below.
        switch (code) {
            case 0: return "No Response";
            case 100: return "Trying";
            case 180: return "Ringing";
            case 181: return "Call Is Being Forwarded";
            case 182: return "Queued";
            case 183: return "Session Progress";
            case 200: return "OK";
            case 202: return "Accepted";
            // 3xx entries are redirection responses.
            case 300: return "Multiple Choices";
            case 301: return "Moved Permanently";
            case 302: return "Moved Temporarily";
            case 305: return "Use Proxy";
            case 380: return "Alternative Service";
            // 4xx entries are failures of the request itself, for example authentication demands
            // (401, 407) or a busy callee (486).
            case 400: return "Bad Request";
            case 401: return "Unauthorized";
            case 402: return "Payment Required";
            case 403: return "Forbidden";
            case 404: return "Not Found";
            case 405: return "Method Not Allowed";
            case 406: return "Not Acceptable";
            case 407: return "Proxy Authentication Required";
            case 408: return "Request Timeout";
            case 410: return "Gone";
            case 413: return "Request Entity Too Large";
            case 414: return "Request-URI Too Long";
            case 415: return "Unsupported Media Type";
            case 416: return "Unsupported URI Scheme";
            case 420: return "Bad Extension";
            case 421: return "Extension Required";
            case 423: return "Interval Too Brief";
            case 480: return "Temporarily Unavailable";
            case 481: return "Call/Transaction Does Not Exist";
            case 482: return "Loop Detected";
            case 483: return "Too Many Hops";
            case 484: return "Address Incomplete";
            case 485: return "Ambiguous";
            case 486: return "Busy Here";
            case 487: return "Request Terminated";
            case 488: return "Not Acceptable Here";
            case 491: return "Request Pending";
            case 493: return "Undecipherable";
            // 5xx entries are failures on the server side.
            case 500: return "Server Internal Error";
            case 501: return "Not Implemented";
            case 502: return "Bad Gateway";
            case 503: return "Service Unavailable";
            // The spelling "Time-out" follows the standard phrase.
            case 504: return "Server Time-out";
            case 505: return "Version Not Supported";
            case 513: return "Message Too Large";
            // 6xx entries are global failures, meaning the request fails at any destination.
            case 600: return "Busy Everywhere";
            case 603: return "Decline";
            case 604: return "Does Not Exist Anywhere";
            case 606: return "Not Acceptable";
        }
        // Each class is a half-open block of a hundred: 199 gives "Provisional", and 183 never
        // gets here because it is matched above as "Session Progress".
        if (code >= 100 && code < 200) return "Provisional";
        if (code >= 200 && code < 300) return "Success";
        if (code >= 300 && code < 400) return "Redirection";
        if (code >= 400 && code < 500) return "Request Failure";
        if (code >= 500 && code < 600) return "Server Failure";
        if (code >= 600 && code < 700) return "Global Failure";
        // Negative codes, 1 to 99, and 700 and above end here.
        return "Unknown";
    }
}
