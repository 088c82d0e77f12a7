/*
 * Shows a socket client's log in a scrolling text view: the activity is its own LogSink, so
 * appendLog tags and timestamps each message, error and status line from the client. The client
 * connects as soon as the views are found and is disconnected in onDestroy.
 */
package com.belrenia.client;

import app.listeners.ArgClickListener;

import app.async.TaskRunnable;
import app.socket.LogSink;
import app.socket.SocketClient;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MainActivity extends AppCompatActivity implements LogSink {
    public static final int FLAGS = 0;
    public final SimpleDateFormat timeFormat;
    public TextView logView;
    public ScrollView logScroll;
    public SocketClient connection;

    public MainActivity() {
        super();
        // The time pattern uses the device's default locale, taken when the activity is
        // constructed.
        this.timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    }

    @Override
    public final void onMessage(String message) {
        StringBuilder builder = new StringBuilder();
        builder.append("[MSG] ");
        builder.append(message);
        this.appendLog(builder.toString());
    }

    @Override
    public final void onError(String message) {
        StringBuilder builder = new StringBuilder();
        builder.append("[ERR] ");
        builder.append(message);
        this.appendLog(builder.toString());
    }

    /**
     * Example: onError("timeout") at 14:05:09 appends a new line reading 14:05:09 [ERR] timeout
     * and then posts a TaskRunnable to logScroll.
     */
    public final void appendLog(String line) {
        String time = this.timeFormat.format(new Date());
        StringBuilder builder = new StringBuilder();
        builder.append("\n");
        builder.append(time);
        builder.append(" ");
        builder.append(line);
        this.logView.append(builder.toString());
        this.logScroll.post(new TaskRunnable(this, 6));
    }

    @Override
    public final void onStatus(String status) {
        StringBuilder builder = new StringBuilder();
        builder.append("[STATUS] ");
        builder.append(status);
        this.appendLog(builder.toString());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main);
        this.logView = (TextView)this.findViewById(R.id.logView);
        this.logScroll = (ScrollView)this.findViewById(R.id.logScroll);
        TextView connectButton = (TextView)this.findViewById(R.id.btnConnect);
        // logView and logScroll are looked up before the client is created and connects, because
        // its callbacks write through appendLog.
        this.connection = new SocketClient(this, this);
        this.connection.connect();
        connectButton.setOnClickListener(new ArgClickListener(this, 3));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SocketClient client = this.connection;
        // The client is disconnected only when onCreate got far enough to build it.
        if(client != null) {
            client.disconnect();
        }
    }
}
