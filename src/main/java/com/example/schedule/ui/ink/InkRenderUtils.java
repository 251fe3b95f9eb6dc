/*
 * Stateless static helpers for the ink drawing code: factories for named RenderNode objects,
 * left-to-right cursor stepping within text, and turning on TLS session tickets for a socket.
 */
package com.example.schedule.ui.ink;

import android.graphics.Paint;
import android.graphics.RenderNode;
import android.net.ssl.SSLSockets;
import android.text.TextPaint;

import javax.net.ssl.SSLSocket;

public abstract class InkRenderUtils {
    /**
     * Every factory call returns a new node, and the string only labels it.
     */
    public static RenderNode createScoreHeaderNode() {
        return new RenderNode("scoreHeader");
    }

    public static RenderNode createWeekCapsuleBarNode() {
        return new RenderNode("weekCapsuleBar");
    }

    public static RenderNode createWeekCapsuleRailNode() {
        return new RenderNode("weekCapsuleRail");
    }

    public static RenderNode createRenderNode(String name) {
        return new RenderNode(name);
    }

    /**
     * The context always starts at 0 and is treated as left-to-right, so contextEnd bounds the
     * search. For plain "abc" with offset 1, the after variant returns 2 and the before variant
     * returns 0.
     */
    public static int textRunCursorAfter(TextPaint paint, CharSequence text, int contextEnd, int offset) {
        return paint.getTextRunCursor(text, 0, contextEnd, false, offset, Paint.CURSOR_AFTER);
    }

    public static int textRunCursorBefore(TextPaint paint, CharSequence text, int contextEnd, int offset) {
        return paint.getTextRunCursor(text, 0, contextEnd, false, offset, Paint.CURSOR_BEFORE);
    }

    public static void enableSessionTickets(SSLSocket socket) {
        SSLSockets.setUseSessionTickets(socket, true);
    }
}
