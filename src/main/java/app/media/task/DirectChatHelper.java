package app.media.task;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber;

import java.net.URLEncoder;

// Opens a WhatsApp chat with the given phone number, optionally with a prefilled message
public final class DirectChatHelper {

    /**
     * Holds the util created by the latest sendDirectChat call; each call overwrites it.
     */
    public static PhoneNumberUtil client;

    public final void sendDirectChat(Context context, String phoneNumber, String countryName, String msg) {
        try {
            PhoneNumberUtil phoneUtil = PhoneNumberUtil.createInstance(context);
            client = phoneUtil;
            // countryName is used as the region for numbers written without a leading "+". For
            // example, "020 7946 0000" with "GB" parses to country code 44. Input that cannot be
            // parsed throws NumberParseException, which the catch below handles.
            Phonenumber.PhoneNumber parsedNumber = phoneUtil.parse(phoneNumber, countryName);
            PhoneNumberUtil currentClient = client;
            StringBuilder builder = new StringBuilder("whatsapp://send?phone=");
            // For the example above, INTERNATIONAL format gives "+44 20 7946 0000", spaces
            // included.
            builder.append(currentClient != null ? currentClient.format(parsedNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL) : null);
            builder.append("&text=");
            // A null msg leaves the text empty. URLEncoder encodes spaces as "+".
            builder.append(URLEncoder.encode(msg != null ? msg : "", "UTF-8"));
            String uri = builder.toString();

            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(uri));
            context.startActivity(intent);

        } catch (Exception e2) {
            Log.d("Tag", String.valueOf("directChat Function Error: " + e2.getLocalizedMessage()));
        }
    }

}
