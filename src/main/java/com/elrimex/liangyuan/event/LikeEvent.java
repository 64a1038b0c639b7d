package com.elrimex.liangyuan.event;

public class LikeEvent {
}
