/*
 * Robolectric tests for the helper utilities. MD5 must give one digest for the same content read
 * as a string, as Base64 text or from a file. Hex conversion must round-trip and reject odd
 * lengths. Byte counts must format with 1024-based units, and ToastUtil must show a short toast.
 */
package com.ralvito.support.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    /**
     * Expected digest; all three inputs in the first test must give this same lowercase hex
     * string.
     */
    private static final String HELLO_MD5 = "5d41402abc4b2a76b9719d911017c592";

    @Test
    public void md5OfStringBase64AndFile() throws Exception {
        assertEquals(HELLO_MD5, Md5Util.encode("hello"));
        // The Base64 text is expected to stand for the same bytes as the plain string above, since
        // both must match one digest.
        assertEquals(HELLO_MD5, Md5Util.encodeBase64String("aGVsbG8="));
        File file = File.createTempFile("md5", ".txt");
        Files.write(file.toPath(), "hello".getBytes(StandardCharsets.UTF_8));
        assertEquals(HELLO_MD5, Md5Util.encode(file));
        file.delete();
    }

    @Test
    public void hexRoundTrip() {
        // Includes negative and high bytes, so the encoder must print -1 as ff and (byte) 0x80 as
        // 80, two digits each.
        byte[] bytes = {-1, 0x7f, (byte) 0x80, 0x0c};
        assertEquals("ff7f800c", Md5Util.byteArrayToHexString(bytes));
        // Parsing accepts mixed case, while an odd-length string such as abc gives null instead of
        // throwing.
        assertArrayEquals(bytes, Md5Util.hexStringtoByteArray("FF7f800C"));
        assertNull(Md5Util.hexStringtoByteArray("abc"));
    }

    @Test
    public void bytesToHuman() {
        assertEquals("0 B", StringUtils.bytesToHuman(0));
        assertEquals("512 B", StringUtils.bytesToHuman(512));
        // 1536 is 1.5 × 1024, so units step by 1024 and one decimal shows when the value is not
        // whole; exactly 1024 × 1024 prints as 1 MB with no decimal.
        assertEquals("1.5 KB", StringUtils.bytesToHuman(1536));
        assertEquals("1 MB", StringUtils.bytesToHuman(1024 * 1024));
    }

    @Test
    public void toastShowsTheMessage() {
        ToastUtil.show(RuntimeEnvironment.getApplication(), "hi");
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
        // ShadowToast records the latest toast, which lets its duration be checked as well as its
        // text.
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
    }
}
