/*
 * A cache key for a URL given either as a string or as a URL object. Both constructors pair it
 * with RequestHeaders.DEFAULT as its signature. The key string is the given string when there is
 * one, otherwise the URL's toString. That key string feeds updateDigest, equals, hashCode and
 * toString. toUrl separately builds and caches an encoded URL object.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;

public final class UrlCacheKey implements Digestible {
   public String encodedUrl;
   public URL parsedUrl;
   public volatile byte[] cacheKeyBytes;
   public int hash;
   public final URL url;
   public final String stringUrl;
   public final RequestHeaders signature;

   public UrlCacheKey(String url) {
      DefaultHeaders headers = RequestHeaders.DEFAULT;
      this.url = null;
      if (TextUtils.isEmpty(url)) {
         Errors.throwIllegalArgument("Must not be null or empty");
         throw null;
      }
      this.stringUrl = url;
      Checks.checkNotNull(headers, "Argument must not be null");
      this.signature = headers;
   }

   @Override
   public final void updateDigest(MessageDigest messageDigest) {
      // The key bytes are encoded once with Digestible.CHARSET and then reused. Concurrent first
      // calls can at worst compute the same bytes twice.
      if (this.cacheKeyBytes == null) {
         this.cacheKeyBytes = this.getCacheKeyString().getBytes(Digestible.CHARSET);
      }

      messageDigest.update(this.cacheKeyBytes);
   }

   public final String getCacheKeyString() {
      String url;
      if (this.stringUrl != null) {
         url = this.stringUrl;

         return url;
      } else {
         URL sourceUrl = this.url;
         Checks.checkNotNull(sourceUrl, "Argument must not be null");
         return sourceUrl.toString();
      }
   }

   public final URL toUrl() throws MalformedURLException {
      // Encodes and parses only on first use. Uri.encode escapes everything outside the listed
      // characters, so existing % escapes and the URL delimiters pass through unchanged. A
      // malformed result throws MalformedURLException and leaves parsedUrl null.
      if (this.parsedUrl == null) {
         if (TextUtils.isEmpty(this.encodedUrl)) {
            String url = this.stringUrl;

            if (TextUtils.isEmpty(url)) {
               URL sourceUrl = this.url;
               Checks.checkNotNull(sourceUrl, "Argument must not be null");
               url = sourceUrl.toString();
            }

            this.encodedUrl = Uri.encode(url, "@#&=*+-_.,:!?()/~'%;$");
         }

         this.parsedUrl = new URL(this.encodedUrl);
      }

      return parsedUrl;
   }

   @Override
   public final boolean equals(Object o) {
      if (o instanceof UrlCacheKey other) {
         return this.getCacheKeyString().equals(other.getCacheKeyString()) && this.signature.equals(other.signature);
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      // A stored 0 means the hash is not yet computed, so a key whose combined hash is 0 is
      // recomputed on every call. The value is the key string's hash times 31 plus the signature's
      // hash.
      if (this.hash == 0) {
         this.hash = this.getCacheKeyString().hashCode();
         this.hash = this.hash * 31 + this.signature.hashCode();
      }

      return this.hash;
   }

   @Override
   public final String toString() {
      return this.getCacheKeyString();
   }

   public UrlCacheKey(URL url) {
      DefaultHeaders headers = RequestHeaders.DEFAULT;
      Checks.checkNotNull(url, "Argument must not be null");
      this.url = url;
      this.stringUrl = null;
      Checks.checkNotNull(headers, "Argument must not be null");
      this.signature = headers;
   }
}
