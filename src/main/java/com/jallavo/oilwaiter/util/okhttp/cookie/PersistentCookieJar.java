/*
 * Loads the cookies of every stored host once, in the constructor. After that, requests are served
 * from the in-memory map, and each save rewrites that host's whole preference entry. Both
 * CookieJar methods are synchronized on the jar, which guards the shared map. hostCookies creates
 * a host's list the first time it is used.
 */
package com.jallavo.oilwaiter.util.okhttp.cookie;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Keeps the cookies of each host in memory and in the SharedPreferences file "cookies" (one
 * Set-Cookie line per cookie, keyed by host), so a session outlives a restart.
 */
public class PersistentCookieJar implements CookieJar {

    private final SharedPreferences mPreferences;
    /**
     * Keyed by request host only, so a cookie set for a parent domain is filed under the host that
     * received it.
     */
    private final Map<String, List<Cookie>> mCookies = new HashMap<String, List<Cookie>>();

    public PersistentCookieJar(Context context) {
        mPreferences = context.getSharedPreferences("cookies", Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : mPreferences.getAll().entrySet()) {
            // Cookie.parse needs a URL, and one built from the stored host supplies the default
            // domain and a path of /.
            HttpUrl url = HttpUrl.get("http://" + entry.getKey() + "/");
            List<Cookie> cookies = new ArrayList<Cookie>();
            // split drops the empty piece after the final newline, and an empty stored value gives
            // a single empty line that parse rejects.
            for (String line : String.valueOf(entry.getValue()).split("\n")) {
                Cookie cookie = Cookie.parse(url, line);
                // Lines that no longer parse are dropped without notice.
                if (cookie != null) {
                    cookies.add(cookie);
                }
            }
            mCookies.put(entry.getKey(), cookies);
        }
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        // Creates the host's list if this is its first cookie, so the map always holds what gets
        // written below.
        List<Cookie> stored = hostCookies(url.host());
        for (Cookie cookie : cookies) {
            Iterator<Cookie> it = stored.iterator();
            while (it.hasNext()) {
                Cookie old = it.next();
                // A new cookie replaces any stored cookie with the same name, domain and path.
                if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                        && old.path().equals(cookie.path())) {
                    it.remove();
                }
            }
            // An expired cookie is not added back, so a server deletes a cookie by resending it
            // with a past expiry: the old copy is removed and nothing replaces it.
            if (cookie.expiresAt() > System.currentTimeMillis()) {
                stored.add(cookie);
            }
        }
        StringBuilder lines = new StringBuilder();
        for (Cookie cookie : stored) {
            lines.append(cookie.toString()).append('\n');
        }
        // commit writes synchronously on the network thread that called save, and it rewrites the
        // host's whole list every time.
        mPreferences.edit().putString(url.host(), lines.toString()).commit();
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> matching = new ArrayList<Cookie>();
        for (Cookie cookie : hostCookies(url.host())) {
            // Expired cookies stay in memory but are not sent, and matches also checks the domain,
            // path and secure flag against the URL.
            if (cookie.expiresAt() > System.currentTimeMillis() && cookie.matches(url)) {
                matching.add(cookie);
            }
        }
        return matching;
    }

    /**
     * Both callers are synchronized, so the map is only touched while the jar's lock is held.
     */
    private List<Cookie> hostCookies(String host) {
        List<Cookie> cookies = mCookies.get(host);
        if (cookies == null) {
            cookies = new ArrayList<Cookie>();
            mCookies.put(host, cookies);
        }
        return cookies;
    }
}
