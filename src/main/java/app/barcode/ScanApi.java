/*
 * Declares a coroutine-style scan backend. submitScan reports its outcome through a success or an
 * error callback, and postScanId completes its continuation with a pair of a string and a string
 * list. DefaultImpls supplies the boolean argument of postScanId when a caller leaves it out.
 */
package app.barcode;

import java.util.List;

import app.results.MessageType;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;

/**
 * Abstracted backend service for persisting and retrieving barcode scans.
 */

public interface ScanApi {


    Object submitScan(
            String barcode,
            String scannedAt,
            Long dateScanned,
            Function1<? super String, Unit> success,
            Function1<? super String, Unit> error,
            Continuation continuation
    );

    abstract class DefaultImpls {
        /**
         * Bit 4 of mask marks the boolean as omitted. For example, mask 4 turns any passed
         * isWatson into false, while mask 0 keeps the value given.
         */
        public static Object postScanId$default(ScanApi instance, String eventThingId, Function1 existingFail, boolean isWatson, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: postScanId");
            }
            // The boolean argument defaults to false
            return instance.postScanId(eventThingId, existingFail, (mask & 4) != 0 ? false : isWatson, continuation);
        }
    }
    Object  postScanId(
            String eventThingId,
            Function1<? super MessageType, Unit> existingFail,
            boolean isWatson,
            Continuation<? super Pair<String, List<String>>> continuation
    );

}
