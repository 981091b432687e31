/*
 * Acquires an unstable content-provider client for a URI on construction and frees it in close.
 * The kind chooses how close frees it.
 */
package unnamed;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;

import java.util.concurrent.ExecutorService;

public final class ProviderClientHolder {
	
	public final int kind;
	
	public final ContentProviderClient client;
	
	public ProviderClientHolder(Context ctx, Uri uri, int kind) {
		this.kind = kind;
		switch(kind) {
			// Both branches acquire the same way. The client is null when no provider matches the
			// URI, hence the null checks in close.
			case 1: this.client = ctx.getContentResolver().acquireUnstableContentProviderClient(uri); break;
			default: this.client = ctx.getContentResolver().acquireUnstableContentProviderClient(uri);
		}
	}
	
	public final void close() {
		switch(this.kind) {
			default: 
				if (this.client != null) {
					// Kinds other than 0 prefer close() when the client is AutoCloseable, falling
					// back to release().
					if (this.client instanceof AutoCloseable) this.client.close();
					else if (this.client instanceof ExecutorService) {
						ExecutorService service = (ExecutorService) this.client;
						n1.w(service);
					} else this.client.release();
				}
				break;
			// Kind 0 always uses release().
			case 0: if (this.client != null) this.client.release(); 
		}
	}
}
