/*
 * Empty marker event; receiving it is itself the request to refresh.
 */
package com.elrimex.liangyuan.event;

import java.io.Serializable;

public class RefreshEvent implements Serializable {
}
