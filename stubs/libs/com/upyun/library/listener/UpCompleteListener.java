// Stand-in for the UpYun Android SDK's upload-complete callback (com.upyun.library.listener.UpCompleteListener).
package com.upyun.library.listener;

public interface UpCompleteListener {
    void onComplete(boolean isSuccess, String result);
}
