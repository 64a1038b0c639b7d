/*
 * Callback that hands a tapped adapter item to its listener.
 */
package com.elrimex.liangyuan.adapter;

public interface IAdapterOnItemClick<T> {
    void onClick(T item);
}
