/*
 * Checks, under Robolectric, the helpers of app.ads.util by calling each one directly and reading
 * its effect back, mostly through the static accessors of the class it changes. The helpers
 * covered are argument checks and their messages, Base64 in two alphabets, forwarding of player
 * callbacks into a VideoPlayer, copy-on-write in a proto builder, three ways an AdLoaderTask makes
 * its manager, the session id supplier, and the type check of a result callback. assertRejected is
 * shared by most tests to pin both the exception type and, when given, its message.
 */
package app.ads.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.graphics.SurfaceTexture;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.dynamic.RemoteWrapper;

@RunWith(RobolectricTestRunner.class)
public class AdsLibraryCallsTest {

    /**
     * Passes only when the call throws a RuntimeException of the given type; a null message skips
     * the message check, and a RuntimeException of another type fails at assertTrue.
     */
    private static void assertRejected(Runnable call, Class<? extends RuntimeException> type, String message) {
        try {
            call.run();
            // fail throws an AssertionError, an Error rather than a RuntimeException, so the catch
            // below lets it through and a call that returns normally fails the test.
            fail();
        } catch (RuntimeException e) {
            assertTrue(type.isInstance(e));
            if (message != null) {
                assertEquals(message, e.getMessage());
            }
        }
    }

    @Test
    public void argumentChecksReject() {
        // The argument name becomes the whole exception message, and checkNotEmpty refuses null as
        // well as the empty string.
        assertRejected(() -> ArgumentChecks.checkNotNull(null, "adId"), IllegalArgumentException.class, "adId");
        assertRejected(() -> ArgumentChecks.checkNotEmpty("", "tag"), IllegalArgumentException.class, "tag");
        assertRejected(() -> ArgumentChecks.checkNotEmpty(null, "tag"), IllegalArgumentException.class, "tag");
        // An owner of NONE is refused with a fixed message, and a NATIVE owner is refused when
        // either the creative type or the impression type is DEFINED_BY_JAVASCRIPT.
        assertRejected(() -> ArgumentChecks.validateImpression(ImpressionOwner.NONE, null, null), IllegalArgumentException.class, "Impression owner is none");
        assertRejected(() -> ArgumentChecks.validateImpression(ImpressionOwner.NATIVE, CreativeType.DEFINED_BY_JAVASCRIPT, null), IllegalArgumentException.class, null);
        assertRejected(() -> ArgumentChecks.validateImpression(ImpressionOwner.NATIVE, null, ImpressionType.DEFINED_BY_JAVASCRIPT), IllegalArgumentException.class, null);
        // These accepted cases only have to return without throwing: a JAVASCRIPT owner with both
        // types DEFINED_BY_JAVASCRIPT, and a NATIVE owner with both types null.
        ArgumentChecks.checkNotNull("x", "adId");
        ArgumentChecks.validateImpression(ImpressionOwner.JAVASCRIPT, CreativeType.DEFINED_BY_JAVASCRIPT, ImpressionType.DEFINED_BY_JAVASCRIPT);
        ArgumentChecks.validateImpression(ImpressionOwner.NATIVE, null, null);
    }

    @Test
    public void base64RoundTripsAndRejectsUndecodable() {
        // The 16 bits split into the 6-bit groups 62, 63 and 60 (the last padded with two zero
        // bits), so the standard alphabet gives "+/8" plus one '=', and the URL-safe form swaps in
        // '-' and '_' and drops the padding.
        byte[] bytes = {(byte) 0xfb, (byte) 0xff};
        assertEquals("+/8=", Base64Codec.encode(bytes, false));
        assertEquals("-_8", Base64Codec.encode(bytes, true));
        assertArrayEquals(bytes, Base64Codec.decode("-_8", true));
        assertArrayEquals(bytes, Base64Codec.decode("+/8=", false));
        // Empty input decodes to zero bytes rather than throwing; '!' is in neither alphabet, and
        // the message quotes the whole input.
        assertEquals(0, Base64Codec.decode("", false).length);
        assertRejected(() -> Base64Codec.decode("!!!!", false), IllegalArgumentException.class, "Unable to decode !!!!");
    }

    @Test
    public void playerListenerForwardsIntoVideoPlayer() {
        List<String> dispatched = new ArrayList<>();
        // The one-slot array lets the proxy read a player that is only built after the proxy,
        // because the player needs the dispatcher in its constructor.
        VideoPlayer[] holder = new VideoPlayer[1];
        // Each dispatcher method is answered by the handler below, which returns null for all of
        // them.
        PlaybackEventDispatcher dispatcher = (PlaybackEventDispatcher) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {PlaybackEventDispatcher.class},
                (proxy, method, args) -> {
                    // Records each event and whether the player still held an audio format then.
                    dispatched.add(method.getName() + ":" + (VideoPlayer.getAudioFormat(holder[0]) != null));
                    return null;
                });
        VideoPlayer player = holder[0] = new VideoPlayer(dispatcher);
        List<String> heard = new ArrayList<>();
        VideoPlayer.getVideoListeners(player).add(new VideoListener() {
            public void onVideoSizeChanged(VideoDimensions video) { heard.add("size"); }
            public void onSizeChanged(int width, int height, int rotationDegrees, float pixelRatio) { heard.add(width + "x" + height + "/" + rotationDegrees + "/" + pixelRatio); }
            public void onFirstFrameRendered() { heard.add("first"); }
        });
        // The listener writes into this player and, as the dispatched list shows, also hands each
        // callback to the player's dispatcher.
        PlayerListener listener = new PlayerListener(player, null);

        listener.setPlaying(true);
        // A second true is not a change, so the change counter stays at 1.
        listener.setPlaying(true);
        assertTrue(VideoPlayer.getPlaying(player));
        assertEquals(1, VideoPlayer.getPlayingChanges(player));

        VideoDimensions video = new VideoDimensions(640, 360, 90, 1.5f);
        // The same object is stored and the video listeners hear onVideoSizeChanged, then
        // onSizeChanged with width, height, rotation and pixel ratio, giving "640x360/90/1.5".
        listener.onVideoSizeChanged(video);
        assertSame(video, VideoPlayer.getVideoDimensions(player));

        SurfaceTexture texture = new SurfaceTexture(0);
        listener.onSurfaceTextureAvailable(texture, 4, 3);
        assertSame(texture, VideoPlayer.getOutputSurface(player));
        assertEquals(4, VideoPlayer.getSurfaceWidth(player));
        // Both renders are dispatched, but heard gets a single "first", so only the render onto
        // the current output surface reaches the video listeners.
        listener.onRenderedFirstFrame(new Object(), 1);
        listener.onRenderedFirstFrame(texture, 2);
        // Destroying the texture returns true and clears the surface along with its size.
        assertTrue(listener.onSurfaceTextureDestroyed(texture));
        assertNull(VideoPlayer.getOutputSurface(player));
        assertEquals(0, VideoPlayer.getSurfaceHeight(player));

        TrackFormat format = new TrackFormat();
        DecoderStats stats = new DecoderStats();
        listener.onAudioInput(format, new DecoderReuseInfo());
        listener.onAudioEnabled(stats);
        assertSame(stats, VideoPlayer.getAudioStats(player));
        listener.onAudioDisabled(stats);
        assertNull(VideoPlayer.getAudioFormat(player));
        assertNull(VideoPlayer.getAudioStats(player));

        // The order follows the calls above.
        assertEquals(List.of("size", "640x360/90/1.5", "first"), heard);
        // The first three events report no audio format yet; onAudioInput reporting true shows the
        // format is stored before dispatch, and onAudioDisabled reporting true shows dispatch
        // happens before the format and stats are cleared.
        assertEquals(List.of("onVideoSizeChanged:false", "onRenderedFirstFrame:false", "onRenderedFirstFrame:false",
                "onAudioInput:true", "onAudioEnabled:true", "onAudioDisabled:true"), dispatched);
    }

    @Test
    public void protoBuilderCopiesOnFirstWrite() {
        // The shared default instance must stay empty after the builder is written to.
        ProtoEntry start = ProtoEntry.getDefaultInstance();
        ProtoBuilder builder = new ProtoBuilder().setKey("k");
        // Taken after the first write, so this is already the builder's own copy; later writes
        // must land in this same object.
        ProtoEntry copy = builder.instance;
        ProtoItem item = new ProtoItem();
        builder.addItem(item).setValue(new ProtoValueBuilder());

        assertNotSame(start, copy);
        assertSame(copy, builder.instance);
        assertEquals("k", copy.getKey());
        assertEquals(List.of(item), copy.getItems());
        assertTrue(copy.getValue() != null);
        assertNull(start.getKey());
        assertTrue(start.getItems().isEmpty());
        assertNull(start.getValue());
    }

    @Test
    public void adLoaderTaskMakesTheManagerThreeWays() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AdSpec spec = new AdSpec();
        AdapterCreator creator = new AdapterCreator() { };
        Object made = new Object();
        List<Object> args = new ArrayList<>();
        AdClient client = new AdClient((c, s, id, a, type) -> {
            args.addAll(List.of(c, s, id, a, type));
            return made;
        });
        AdLoaderTask task = new AdLoaderTask(client, context, spec, "unit", creator);

        assertSame(made, task.createFromFactory());
        // createFromFactory passes the context, spec, unit id and creator through, with 2 as the
        // fifth argument.
        assertEquals(List.of(context, spec, "unit", creator, 2), args);

        args.clear();
        assertSame(made, task.createFromRemote((c, s, id, a, version) -> {
            args.addAll(List.of(c, s, id, a, version));
            return made;
        }));
        // The remote path wraps the context in a RemoteWrapper and passes the fixed number
        // 212104000 in place of the type.
        assertTrue(args.get(0) instanceof RemoteWrapper);
        assertEquals(List.of(spec, "unit", creator, 212104000), args.subList(1, 5));

        assertTrue(task.createPlaceholder() instanceof EmptyAdManager);
    }

    @Test
    public void sessionIdSupplierGivesTheSessionIdAndRejectsNone() {
        // The supplier reads the static session id on each get, so a change after construction is
        // seen; a null id fails with NullPointerException.
        SessionIdSupplier supplier = new SessionIdSupplier(new ProviderModule());
        try {
            SessionIdSource.setSessionId("session-1");
            assertEquals("session-1", supplier.get());
            SessionIdSource.setSessionId(null);
            assertRejected(supplier::get, NullPointerException.class, null);
        } finally {
            // The session id is static, so it is reset here to keep it from carrying into later
            // tests.
            SessionIdSource.setSessionId(null);
        }
    }

    @Test
    public void resultCallbackAcceptsOnlyPlaybackEventListeners() {
        // Null and any PlaybackEventListener are accepted, while any other object fails with
        // ClassCastException, so the result is cast to that interface.
        ResultCallback callback = new ResultCallback(null, "decoder", 1, 2);
        callback.onResult(null);
        callback.onResult(new PlaybackEventListener() { });
        assertRejected(() -> callback.onResult("other"), ClassCastException.class, null);
    }
}
