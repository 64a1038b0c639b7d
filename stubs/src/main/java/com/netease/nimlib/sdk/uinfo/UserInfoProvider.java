/*
 * Stand-in for the NetEase IM SDK's user-info hook (com.netease.nimlib.sdk.uinfo.UserInfoProvider),
 * which the SDK asks for names on notifications; this stand-in posts none, so it asks nothing.
 */
package com.netease.nimlib.sdk.uinfo;

public interface UserInfoProvider {
}
