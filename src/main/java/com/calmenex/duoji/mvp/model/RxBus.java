/*
 * Passes events between parts of the app through one process-wide bus. register creates a new
 * PublishSubject for a tag and returns it as the Observable to subscribe to. post pushes a value
 * to every subject under a tag, and unregister removes one subject. Several subjects can share a
 * tag, so each registration is undone with the Observable it returned. register and unregister are
 * synchronized, while post takes no lock and reads the concurrent map and copy-on-write list
 * directly.
 */
package com.calmenex.duoji.mvp.model;

import android.support.annotation.NonNull;

import com.dv.Utils.log.DvLog;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

public class RxBus {
    /**
     * volatile so that the double-checked lock in get() publishes a fully built instance to other
     * threads.
     */
    private static volatile RxBus instance;

    private ConcurrentMap<Object, List<Subject>> subjectMapper = new ConcurrentHashMap<>();

    private RxBus() {
    }

    public static RxBus get() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }

        return instance;
    }

    public synchronized <T> Observable<T> register(@NonNull Object tag) {
        List<Subject> subjectList = subjectMapper.get(tag);
        if (null == subjectList) {
            subjectList = new CopyOnWriteArrayList<>();
            subjectMapper.put(tag, subjectList);
        }

        Subject<T, T> subject = PublishSubject.create();
        subjectList.add(subject);
        DvLog.i("{register}subjectMapper: " + subjectMapper);

        return subject;
    }

    public synchronized void unregister(@NonNull Object tag,
                           @NonNull Observable observable) {

        List<Subject> subjects = subjectMapper.get(tag);
        if (null != subjects) {
            // Removal matches the subject that register returned, so any other Observable removes
            // nothing.
            subjects.remove(observable);

            // Dropping an emptied list means post finds no stale tag, and a later register creates
            // a fresh list.
            if (subjects.isEmpty()) {
                subjectMapper.remove(tag);
            }
        }
        DvLog.i("{unregister}subjectMapper: " + subjectMapper);
    }

    /**
     * content is the tag key and type is the value emitted; with no subscribers for the tag, the
     * value is dropped.
     */
    public void post(@NonNull Object content, @NonNull Object type) {
        List<Subject> subjectList = subjectMapper.get(content);
        if (subjectList != null && !subjectList.isEmpty()) {
            for (Subject subject : subjectList) {
                subject.onNext(type);
            }
        }
    }
}
