/*
 * Robolectric tests for preference readers, resource lookup, the RC4 codec and the conversion of
 * ad items into records. Values are written to one private preferences file and read back as typed
 * values, falling back to defaults on missing, unparsable or null input. The codec test encrypts,
 * decrypts and compares with a fixed hex string. The batch test checks each asserted record getter
 * against its source item, including object identity.
 */
package com.nordevia.iz.bb.ad;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.opos.mobad.model.data.ActivatingData;
import com.opos.mobad.model.data.AdItemData;
import com.opos.mobad.model.data.AppPrivacyData;
import com.opos.mobad.model.data.CustomInfoData;
import com.opos.mobad.model.data.MaterialFileData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PrefsCodecsRecordsTest {
    private static final String NAME = "config";
    private static final int MODE = Context.MODE_PRIVATE;
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void configGetterReadsTypedValues() {
        // PrefsWriter writes only strings, ints and booleans, so the long and the float go through
        // the editor directly.
        PrefsWriter.putInt(context, NAME, "int", 42, MODE);
        context.getSharedPreferences(NAME, MODE).edit()
                .putLong("long", 1L << 40).putFloat("float", 1.5f).apply();
        // The double is stored as text, so getDouble is expected to parse "2.25" from a string.
        PrefsWriter.storeString(context, NAME, "double", "2.25", MODE);
        PrefsWriter.storeString(context, NAME, "text", "xyz", MODE);

        assertEquals(42, ConfigGetter.getInt(context, NAME, "int", -1, MODE));
        assertEquals(1L << 40, ConfigGetter.getLong(context, NAME, "long", -1L, MODE));
        assertEquals(1.5f, ConfigGetter.getFloat(context, NAME, "float", -1f, MODE), 0f);
        assertEquals(2.25, ConfigGetter.getDouble(context, NAME, "double", -1.0, MODE), 0.0);
        // getChar returns the first character of the stored string: 'x' of "xyz".
        assertEquals('x', ConfigGetter.getChar(context, NAME, "text", '-', MODE));
        assertEquals("xyz", ConfigGetter.getStringOrDefault(context, NAME, "text", "none", MODE));
        assertEquals("none", ConfigGetter.getStringOrDefault(context, NAME, "absent", "none", MODE));
    }

    @Test
    public void configGetterFallsBackToDefault() {
        PrefsWriter.storeString(context, NAME, "text", "xyz", MODE);
        // "xyz" cannot be parsed as a number, so each numeric getter falls back to the default 7.
        assertEquals(7, ConfigGetter.getInt(context, NAME, "text", 7, MODE));
        assertEquals(7L, ConfigGetter.getLong(context, NAME, "text", 7L, MODE));
        assertEquals(7.0, ConfigGetter.getDouble(context, NAME, "text", 7.0, MODE), 0.0);

        // A null context, an empty file name and an empty key each give the default, or null for
        // getString.
        assertEquals(7, ConfigGetter.getInt(null, NAME, "text", 7, MODE));
        assertNull(ConfigGetter.getString(context, "", "text", MODE));
        assertEquals("none", ConfigGetter.getStringOrDefault(context, NAME, "", "none", MODE));
    }

    @Test
    public void configIntReaderFindsResourceByName() {
        // Looks up the platform's "ok" string by name; a null context returns -1.
        assertEquals(android.R.string.ok, ConfigIntReader.getInt(context, "ok", "string", "android"));
        assertEquals(-1, ConfigIntReader.getInt(null, "ok", "string"));
    }

    @Test
    public void rc4MatchesPublishedVectorAndReverses() {
        byte[] plain = "Plaintext".getBytes(StandardCharsets.US_ASCII);
        // RC4 XORs the input with a keystream from the key, so running it again with the same key
        // restores the plaintext.
        byte[] cipher = Rc4Codec.processRc4(plain, "Key");
        assertEquals("bbf316e8d940af0ad3", Rc4Codec.toHex(Rc4Codec.bytesToString(cipher)));
        assertArrayEquals(plain, Rc4Codec.processRc4(cipher, "Key"));
        assertArrayEquals(cipher, Rc4Codec.transformRc4("Plaintext", "Key"));

        // An empty key yields no key state, and a null input yields null.
        assertNull(Rc4Codec.initKeyState(""));
        assertNull(Rc4Codec.transformRc4(null, "Key"));
    }

    /**
     * Each field gets its own base (100, 200, ...) plus n, so a getter reading the wrong field or
     * the other item fails. Booleans flip between n = 1 and n = 2.
     */
    private static AdItemData item(int n) {
        AdItemData data = new AdItemData();
        data.b = "package" + n;
        data.c = "title" + n;
        data.f = "id" + n;
        data.g = "icon" + n;
        data.h = "description" + n;
        data.i = n == 1;
        data.j = n != 1;
        data.k = 100 + n;
        data.l = 1000L + n;
        data.m = "link" + n;
        data.n = 200 + n;
        data.o = new CustomInfoData();
        data.p = 300 + n;
        data.q = new MaterialFileData();
        data.r = "report" + n;
        data.s = 2000L + n;
        data.t = 400 + n;
        data.u = 500 + n;
        data.C = n == 1;
        data.D = n != 1;
        data.E = n != 1;
        data.F = n == 1;
        data.G = 600 + n;
        data.H = "extra" + n;
        data.I = 700 + n;
        data.N = n != 1;
        data.O = new ActivatingData();
        data.Q = new AppPrivacyData();
        data.V = 800 + n;
        data.Z = n == 1;
        data.aa = 900 + n;
        data.ac = 1100 + n;
        return data;
    }

    @Test
    public void adBatchTurnsItemsIntoRecords() {
        List<AdItemData> items = Arrays.asList(item(1), item(2));
        AdBatch batch = new AdBatch();
        batch.setAdItems(items);

        // One record per item, in input order.
        assertEquals(2, batch.itemRecords.size());
        for (int n = 1; n <= 2; n++) {
            AdItemData data = items.get(n - 1);
            AdMaterialInfo info = batch.itemRecords.get(n - 1);
            assertEquals("package" + n, info.getPackageName());
            assertEquals("id" + n, info.getAdId());
            assertEquals("title" + n, info.getTitle());
            assertEquals("icon" + n, info.getIconUrl());
            assertEquals("description" + n, info.getDescription());
            assertEquals(data.i, info.isPrivacyShown());
            assertEquals(data.j, info.isClickable());
            assertEquals(100 + n, info.getWidth());
            assertEquals(1000L + n, info.expireTime);
            assertEquals("link" + n, info.getDeepLinkUrl());
            assertEquals(200 + n, info.getHeight());
            // Object fields are compared by identity, so the record must hold the item's own
            // instances.
            assertSame(data.o, info.getCustomInfoData());
            assertEquals(300 + n, info.getDuration());
            assertSame(data.q, info.getMaterialFile());
            assertEquals("report" + n, info.getReportUrl());
            assertEquals(2000L + n, info.getTimestamp());
            assertEquals(400 + n, info.getInteractionType());
            assertEquals(500 + n, info.getOrientation());
            assertEquals(data.C, info.isDownloaded());
            assertEquals(data.D, info.isAutoPlay());
            assertEquals(data.F, info.isReward());
            assertEquals(600 + n, info.getShowDuration());
            assertEquals("extra" + n, info.getExtraData());
            assertEquals(700 + n, info.getAdType());
            assertEquals(data.N, info.isActivated());
            assertSame(data.O, info.getActivatingData());
            assertSame(data.Q, info.getAppPrivacyData());
            assertEquals(800 + n, info.getPriority());
            assertEquals(data.Z, info.isVideo());
            assertEquals(900 + n, info.getTemplateType());
            assertEquals(1100 + n, info.getCacheVersion());
        }

        List<AdMaterialInfo> records = batch.itemRecords;
        // A null list leaves itemRecords as the same list instance.
        batch.setAdItems(null);
        assertSame(records, batch.itemRecords);
    }
}
