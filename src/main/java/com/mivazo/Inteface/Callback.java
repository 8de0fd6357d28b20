package com.mivazo.Inteface;

import android.os.Bundle;

/**
 * Result of a dialog or other one-off action, e.g. Functions.AlertDialog answers "yes" or "no".
 */
public interface Callback {

    void Responce(String resp, String type, Bundle bundle);
}
