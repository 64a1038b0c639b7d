/*
 * Empty marker event; its type alone carries the delete signal.
 */
package com.elrimex.liangyuan.event;

import java.io.Serializable;

public class DeleteEvent implements Serializable{
}
