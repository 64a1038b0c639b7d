/*
 * A service that runs the push client, and it does work only after JCoreInterface.init succeeds;
 * if init fails, onCreate and onStartCommand return early. On creation it records the current
 * thread id, builds the binder that onBind returns, and registers itself with the shared e
 * singleton. onDestroy later calls c() on that same singleton. Start commands that carry both an
 * action and extras go to m.a() for handling. Every message text passed to cn.jiguang.c.d and to k
 * comes from decodedStrings, which the static initializer fills once when the class loads.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import cn.jiguang.api.JCoreInterface;
import cn.jiguang.b.b.e;
import cn.jiguang.b.b.g;
import cn.jiguang.b.d.m;
import cn.jiguang.e.k;
import cn.jiguang.e.l;

public class PushService extends Service {
    /**
     * Holds the id of the thread that ran onCreate, set only after init succeeds.
     */
    private long mainThreadId;
    /**
     * Stays null when init fails in onCreate, so onBind then returns null.
     */
    private cn.jiguang.android.b binder = null;

    /**
     * Calls cn.jiguang.b.b.b.a(this) on each bind, as onCreate and onStartCommand also do, then
     * returns the binder built in onCreate.
     */
    public IBinder onBind(Intent intent) {
        cn.jiguang.c.d.c(decodedStrings[1], decodedStrings[2]);
        cn.jiguang.b.b.b.a(this);
        return this.binder;
    }

    /**
     * If init fails it returns without calling super.onCreate and leaves binder null; on success
     * it sets up each piece in turn and calls super.onCreate last.
     */
    public void onCreate() {
        cn.jiguang.c.d.e(decodedStrings[1], decodedStrings[13]);
        cn.jiguang.c.d.a(decodedStrings[1], decodedStrings[10] + Thread.currentThread().getId());
        k logger = new k();
        // init is called with false here and in onStartCommand; a false result skips all of the
        // setup below.
        if (!JCoreInterface.init(this, false)) {
            cn.jiguang.c.d.h(decodedStrings[1], decodedStrings[12]);
        } else {
            cn.jiguang.b.b.b.a(this);

            this.mainThreadId = Thread.currentThread().getId();
            this.binder = new cn.jiguang.e.a.a_2();
            cn.jiguang.e.a_2.p(this.getApplicationContext());
            // Registers with the e singleton through two overloads, once typed as a Context and
            // once as the service; onDestroy calls c() on this same instance.
            e.a().a((Context) this);
            e.a().a(this);

            // An OutOfMemoryError from l.a is caught and reported, so the rest of onCreate still
            // runs and the service finishes starting.
            try {
                l.a(this.getApplicationContext(), 0L);
            } catch (OutOfMemoryError error) {
                cn.jiguang.c.d.g(decodedStrings[1], decodedStrings[9]);
            }

            logger.a(decodedStrings[1], decodedStrings[11]);
            super.onCreate();
        }
    }

    /**
     * Calls the base first, then sends a message with the process id and calls c() on the e
     * singleton set up in onCreate.
     */
    public void onDestroy() {
        super.onDestroy();
        cn.jiguang.c.d.c(decodedStrings[1], decodedStrings[0] + android.os.Process.myPid());
        e instance = e.a();
        this.getApplicationContext();
        instance.c();
    }

    /**
     * Returns 1 on every path, which is Service.START_STICKY, so the system may restart the
     * service after killing it, even when init failed.
     */
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = null;
        // The intent is joined into the text as-is, so a restart without an intent shows as null.
        cn.jiguang.c.d.d(decodedStrings[1], decodedStrings[5] + intent + decodedStrings[8] + cn.jiguang.b.a_2.c_3
                + decodedStrings[7] + g.a.get());
        cn.jiguang.b.b.b.a(this);
        if (!JCoreInterface.init(this, false)) {
            cn.jiguang.c.d.h(decodedStrings[1], decodedStrings[4]);
            return 1;
        } else {
            Bundle extras = null;
            // A null intent, as a sticky restart can deliver, leaves action and extras null, so
            // nothing is sent on.
            if (intent != null) {
                action = intent.getAction();
                extras = intent.getExtras();
            }

            if (extras != null) {
                cn.jiguang.c.d.a(decodedStrings[1], decodedStrings[6] + extras.toString());
            }

            // Only intents with both an action and extras reach m.a(); for example, an intent with
            // an action but no extras is ignored.
            if (action != null && extras != null) {
                m.a().a(this, action, extras);
            }

            return 1;
        }
    }

    public boolean onUnbind(Intent intent) {
        cn.jiguang.c.d.i(decodedStrings[1], decodedStrings[3]);
        return super.onUnbind(intent);
    }

    /**
     * Holds fourteen entries filled by the static initializer; the methods above read slots 0 to
     * 13.
     */
    private static final String[] decodedStrings;

    // Decodes the obfuscated string table with a five-byte XOR key.
    static {
        String[] strings = new String[14];
        int stringIndex = 0;
        String decodingString = "";
        int nextStep = -1;
        // Each pass turns decodingString into chars and transforms them in place. It interns the
        // result, stores it at strings[stringIndex] and moves stringIndex on by one.
        label1:
        while (true) {
            char[] charArray = decodingString.toCharArray();
            int length = charArray.length;
            int position = 0;
            int skipDecode;
            if (length <= 1) {
                skipDecode = 0;
            } else {
                skipDecode = 1;
            }
            while (true) {
                if (skipDecode == 0) {
                    int charIndex = position;
                    char[] target = charArray;
                    while (true) {
                        char decodingChar = target[position];
                        int decodingKey;
                        // The key repeats every five characters by index, so index 7 uses the case
                        // 2 value and index 10 uses the case 0 value.
                        switch (charIndex % 5) {
                            case 0:
                                decodingKey = 0x78;
                                break;
                            case 1:
                                decodingKey = 0x20;
                                break;
                            case 2:
                                decodingKey = 0x62;
                                break;
                            case 3:
                                decodingKey = 0x6c;
                                break;
                            default:
                                decodingKey = 0x2d;
                                break;
                        }
                        target[position] = (char) (decodingKey ^ decodingChar);
                        position = charIndex + 1;
                        if (length != 0) {
                            break;
                        }
                        target = charArray;
                        charIndex = position;
                        position = length;
                    }
                    skipDecode = 1;
                    continue;
                }
                if (length <= position) {
                    decodingString = new String(charArray).intern();
                    // The default branch handles the starting nextStep of -1. Cases 0 to 11 each
                    // move one slot on, and case 12 leaves the outer loop so the final string is
                    // stored below at index 13.
                    switch (nextStep) {
                        default:
                            strings[stringIndex] = decodingString;
                            stringIndex = 1;
                            decodingString = "";
                            nextStep = 0;
                            break;
                        case 0:
                            strings[stringIndex] = decodingString;
                            stringIndex = 2;
                            decodingString = "";
                            nextStep = 1;
                            break;
                        case 1:
                            strings[stringIndex] = decodingString;
                            stringIndex = 3;
                            decodingString = "";
                            nextStep = 2;
                            break;
                        case 2:
                            strings[stringIndex] = decodingString;
                            stringIndex = 4;
                            decodingString = "";
                            nextStep = 3;
                            break;
                        case 3:
                            strings[stringIndex] = decodingString;
                            stringIndex = 5;
                            decodingString = "";
                            nextStep = 4;
                            break;
                        case 4:
                            strings[stringIndex] = decodingString;
                            stringIndex = 6;
                            decodingString = "";
                            nextStep = 5;
                            break;
                        case 5:
                            strings[stringIndex] = decodingString;
                            stringIndex = 7;
                            decodingString = "";
                            nextStep = 6;
                            break;
                        case 6:
                            strings[stringIndex] = decodingString;
                            stringIndex = 8;
                            decodingString = "";
                            nextStep = 7;
                            break;
                        case 7:
                            strings[stringIndex] = decodingString;
                            stringIndex = 9;
                            decodingString = "";
                            nextStep = 8;
                            break;
                        case 8:
                            strings[stringIndex] = decodingString;
                            stringIndex = 10;
                            decodingString = "";
                            nextStep = 9;
                            break;
                        case 9:
                            strings[stringIndex] = decodingString;
                            stringIndex = 11;
                            decodingString = "";
                            nextStep = 10;
                            break;
                        case 10:
                            strings[stringIndex] = decodingString;
                            stringIndex = 12;
                            decodingString = "";
                            nextStep = 11;
                            break;
                        case 11:
                            strings[stringIndex] = decodingString;
                            stringIndex = 13;
                            decodingString = "";
                            nextStep = 12;
                            break;
                        case 12:
                            break label1;
                    }
                    continue label1;
                }
                skipDecode = 0;
            }
        }
        strings[stringIndex] = decodingString;
        decodedStrings = strings;
    }

}
