package com.elrimex.liangyuan.event;

import java.io.Serializable;

/**
 * 看过我的筛选的event
 */

public class LookFilterEvent implements Serializable {
}
