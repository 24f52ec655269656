/*
 * Stand-in for RxPermissions (tbruyelle RxPermissions, not served), over the served RxJava and
 * AndroidX's activity-result API. It asks Android for the permissions' real state: when all are
 * granted it answers at once; otherwise Android's permission request is made for the missing ones
 * (a prompt on a device; under Robolectric the request is recorded and answered by the test) and
 * the answer is emitted when it comes back. request emits one Boolean (all granted or not) and
 * completes; requestEach emits one Permission per name and completes.
 */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class RxPermissions {
    private static final AtomicInteger nextKey = new AtomicInteger();

    private final Activity activity;
    private final Fragment fragment;

    public RxPermissions(Activity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions).toList().map(list -> {
            for (Permission permission : list) {
                if (!permission.granted) {
                    return false;
                }
            }
            return true;
        }).toObservable();
    }

    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Permission>() {
            @Override
            public void subscribe(final ObservableEmitter<Permission> emitter) {
                ask(permissions, emitter);
            }
        });
    }

    private void ask(String[] permissions, final ObservableEmitter<Permission> emitter) {
        Activity host = fragment != null ? fragment.requireActivity() : activity;
        final Map<String, Boolean> state = new LinkedHashMap<>();
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            boolean granted = ContextCompat.checkSelfPermission(host, permission) == PackageManager.PERMISSION_GRANTED;
            state.put(permission, granted);
            if (!granted) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty() || !(host instanceof ComponentActivity)) {
            emit(state, emitter);
            return;
        }
        final ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = ((ComponentActivity) host).getActivityResultRegistry().register(
                "rxpermissions#" + nextKey.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                new ActivityResultCallback<Map<String, Boolean>>() {
                    @Override
                    public void onActivityResult(Map<String, Boolean> result) {
                        launcher[0].unregister();
                        for (Map.Entry<String, Boolean> answer : result.entrySet()) {
                            state.put(answer.getKey(), Boolean.TRUE.equals(answer.getValue()));
                        }
                        emit(state, emitter);
                    }
                });
        launcher[0].launch(missing.toArray(new String[0]));
    }

    private static void emit(Map<String, Boolean> state, ObservableEmitter<Permission> emitter) {
        for (Map.Entry<String, Boolean> permission : state.entrySet()) {
            emitter.onNext(new Permission(permission.getKey(), permission.getValue()));
        }
        emitter.onComplete();
    }
}
