package com.elrimex.liangyuan.bean;

public class Msguser {
}
