// Stand-in for the payment SDK (not served by any registry): takes the signed order and answers
// unpaid, unless a test called setAnswerPaid(true); a paid answer is reported to the backend by
// opening the order's notify URL, as the payment service would.
package com.billing.standin;

import android.app.Activity;

import java.net.HttpURLConnection;
import java.net.URL;

public class BillingStandIn {

    private static volatile boolean answerPaid;

    /** @return true when the order counts as paid. */
    public static boolean pay(Activity activity, final String signedOrder) {
        if (answerPaid && signedOrder.startsWith("http")) {
            Thread notify = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        HttpURLConnection connection = (HttpURLConnection) new URL(signedOrder).openConnection();
                        connection.getResponseCode();
                        connection.disconnect();
                    } catch (java.io.IOException e) {
                        e.printStackTrace();
                    }
                }
            });
            notify.start();
            try {
                notify.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return answerPaid;
    }

    public static void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }
}
