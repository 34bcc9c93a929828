/*
 * Holds one observable text message that screens can watch and replace through setMessage.
 */
package app.media.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class MessageViewModel extends ViewModel {
     public MutableLiveData<String> messages = new MutableLiveData<String>();

     /**
      * LiveData.setValue must be called on the main thread.
      */
     public final void setMessage(String s) {
        messages.setValue(s);
    }
 }
