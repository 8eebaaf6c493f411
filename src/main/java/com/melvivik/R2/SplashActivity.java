/*
 * Runs at launch: it builds a client from static settings and options, makes a request from a list
 * of one API entry, and gets back a task. If the request's h list is empty, the task is made
 * directly without the client; otherwise the call is built and sent through the client. Two
 * TaskListener instances are attached on the same executor, and a DelayedTask is posted to run
 * 1500 ms later.
 */
package com.melvivik.R2;

import B.j_2;

import tasks.DelayedTask;

import N0.a_2;
import N0.b_2;
import N0.e_2;

import O0.n_2;

import Q0.u_2;

import callbacks.TaskListener;

import U0.g;

import android.os.Bundle;
import android.os.Handler;

import c1.d;

import androidx.appcompat.app.AppCompatActivity;

import f1.y4_2;

import j3.c_2;

import java.util.ArrayList;

import n1.o_2;

public class SplashActivity  extends AppCompatActivity {
    public static final int startupFlags = 0;

    @Override
    public final void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        a_2 api = b_2.a;
        e_2 options = e_2.c;
        j_2 settings = g.k;
        g client = new g( this, this, settings, api, options );
        ArrayList apis = new ArrayList<>();
        apis.add( new c_2( this, new i3.a_2( 0, false ) ) );
        u_2.a("APIs must not be empty.", !apis.isEmpty());
        U0.a_2 request = U0.a_2.b( apis, true );
        o_2 task;
        // An empty h list skips the client call and uses a task made directly.
        if ( request.h.isEmpty() ) {
            task = y4_2.d( new T0.c_2( 0, false ) );
        } else {
            M1.e_2 callBuilder = new M1.e_2();
            callBuilder.e = new M0.c_2[]{d.c};
            callBuilder.b = true;
            callBuilder.c = 27304;
            callBuilder.d = new D3.d( client, request );
            task = client.b( 0, callBuilder.a() );
        }

        TaskListener listener = new TaskListener( 17 );
        n_2 executor = n1.j_2.a;
        task.c( executor, listener );
        // Both listeners use the same executor; they differ only in their codes, 17 and 18. The
        // Handler created next posts DelayedTask on this thread's looper after 1500 ms.
        task.b( executor, new TaskListener( 18 ) );
        (new Handler()).postDelayed( new DelayedTask( 14, this ), 1500L );
    }
}
