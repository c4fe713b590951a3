/*
 * Checks the gateway request helpers against standard Java crypto. The first test encrypts a JSON
 * body with the configured AES key and decrypts it back, joins a map into the query string, and
 * verifies that string's signature with the public key derived from the configured private key.
 * The second test checks version comparison segment by segment.
 */
package com.wellebex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Base64;

import com.wellebex.application.BaseApplication;
import com.wellebex.config.HsConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonToolsTest {

    @Test
    public void gatewayRequestIsEncryptedAndSignedWithTheConfiguredKeys() throws Exception {
        // The plain Application named in @Config does not run the app's own start-up, so
        // BaseApplication is set up by hand before the keys are read.
        BaseApplication.init(RuntimeEnvironment.getApplication());
        String aesKey = HsConfiguration.getInstance().getConfig("cfw_aes_key");
        String privateKey = HsConfiguration.getInstance().getConfig("cfw_private_key");

        // The Chinese value checks that the body is encoded as UTF-8 on both sides.
        String json = "{\"operationType\":\"eigpay.sp.cInfo.login.login\",\"merchId\":\"中文\"}";
        String bizContent = CommonTools.encrypt(json, aesKey);
        // AES in ECB mode with PKCS5 padding, keyed by the raw UTF-8 bytes of the key. Decrypting
        // the base64 text back to the same JSON shows that CommonTools uses this scheme.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey.getBytes("UTF-8"), "AES"));
        assertEquals(json, new String(cipher.doFinal(Base64.decode(bizContent, Base64.DEFAULT)), "UTF-8"));

        HashMap<String, String> map = new HashMap<>();
        map.put("version", "1.0");
        map.put("appid", "YOUR_APP_ID");
        map.put("bizContent", bizContent);
        map.put("empty", "");
        String content = CommonTools.coverMapToString(map);
        // Keys come out in alphabetical order (appid, bizContent, version), joined by & with no
        // leading &, and the entry with an empty value is dropped.
        assertEquals("appid=YOUR_APP_ID&bizContent=" + bizContent + "&version=1.0", content);

        String sign = CommonTools.sign(content.getBytes("UTF-8"), privateKey, "SHA1WithRSA");
        KeyFactory factory = KeyFactory.getInstance("RSA");
        // Reads the base64 PKCS#8 key as an RSA CRT key, whose modulus and public exponent give
        // the matching public key.
        RSAPrivateCrtKey key = (RSAPrivateCrtKey) factory.generatePrivate(
                new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
        PublicKey publicKey = factory.generatePublic(new RSAPublicKeySpec(key.getModulus(), key.getPublicExponent()));
        Signature verifier = Signature.getInstance("SHA1WithRSA");
        verifier.initVerify(publicKey);
        verifier.update(content.getBytes("UTF-8"));
        assertTrue(verifier.verify(Base64.decode(sign, Base64.DEFAULT)));
    }

    @Test
    public void versionsCompareSegmentBySegment() {
        // Segments compare as numbers, not text: 5 < 10 gives -1, though "10" sorts before "5" as
        // text.
        assertEquals(-1, CommonTools.compareVersion("1.0.0.5", "1.0.0.10"));
        // Missing segments count as zero, so 1.0 equals 1.0.0.0.
        assertEquals(0, CommonTools.compareVersion("1.0", "1.0.0.0"));
        // The first differing segment decides: 1 > 0 in the second place gives 1, whatever
        // follows.
        assertEquals(1, CommonTools.compareVersion("1.1", "1.0.9.9"));
    }
}
