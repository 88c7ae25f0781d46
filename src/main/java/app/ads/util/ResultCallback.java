/*
 * A ResultListener whose onResult only casts the result to PlaybackEventListener, so a non-null
 * result of any other type throws ClassCastException.
 */
package app.ads.util;

public final class ResultCallback implements ResultListener{

    public ResultCallback(PlaybackEventDispatcher dispatcher, String name, long first, long second){
    }

    @Override
    public void onResult(Object result) {
        PlaybackEventListener listener = (PlaybackEventListener) result;
    }
}
