// Stands in for reCAPTCHA RecaptchaTasksClient: executeTask gives a token for the action.
package com.google.android.recaptcha;

import com.google.android.gms.tasks.Task;

public interface RecaptchaTasksClient {
    Task<String> executeTask(RecaptchaAction action);
}
