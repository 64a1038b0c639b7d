/*
 * Stand-in for the NetEase IM SDK's online status (com.netease.nimlib.sdk.StatusCode): the states
 * the app tests and those that this stand-in's login passes through.
 */
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN,
    LOGINING,
    LOGINED,
    /** The server ended the session. */
    KICKOUT,
    /** The same account logged in on another client. */
    KICK_BY_OTHER_CLIENT
}
