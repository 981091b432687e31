/*
 * Builder whose setters return the builder for chaining; build turns a MediaItemInfo into a
 * FetchRequest.
 */
package unnamed;

public interface FetchBuilder {

    FetchBuilder setEnabled(boolean enabled);

    FetchBuilder setOptions(SubtitleDecoderFactory options);

    FetchRequest build(MediaItemInfo table);

}
