package com.valnorix.myapplibrary.util;

import com.elrimex.liangyuan.http.ServerAddress;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;
import okhttp3.HttpUrl;

public class MyDns implements Dns {

    /**
     * Resolves the fixed API host and puts IPv4 addresses first.
     */
    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {

        if (hostname == null) {
            throw new UnknownHostException("hostname = null");
        }
        try {
            List<InetAddress> inetAddressList = new ArrayList<>();
            // The hostname argument is only null-checked; every lookup resolves this fixed host (or the
            // host of the ServerAddress setting).
            // Any exception is rethrown as UnknownHostException.
            InetAddress[] addresses = InetAddress.getAllByName(HttpUrl.get(ServerAddress.url("http://api.service.example")).host());
            for (InetAddress inetAddress : addresses) {
                if (inetAddress instanceof Inet4Address) {
                    // Prepending puts IPv4 first but reverses their order: [v6a, v4a, v4b] becomes
                    // [v4b, v4a, v6a].
                    inetAddressList.add(0, inetAddress);
                } else {
                    inetAddressList.add(inetAddress);
                }
            }
            return inetAddressList;
        } catch (Exception e) {
            throw new UnknownHostException("hostname = null");
        }
    }
}
