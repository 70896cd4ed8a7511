package jp.co.valvilio.sdtd.user.challenges.internal.get.parameters;

import androidx.annotation.Keep;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import jp.co.valvilio.sdtd.user.challenges.internal.annotations.Required;

import lombok.Generated;

import com.squareup.moshi.Json;

@Keep
public final class ProofOfWorkParams {
    @Required
    @Json(name = "mask")
    private final String mask;
    @Required
    @Json(name = "key")
    private final String key;
    @Required
    @Json(name = "seed")
    private final Long seed;

    @SuppressFBWarnings(justification = "generated code")
    @Generated
    public ProofOfWorkParams(String mask, String key, Long seed) {
        if (mask == null) {
            throw new NullPointerException("mask is marked non-null but is null");
        }
        if (key == null) {
            throw new NullPointerException("key is marked non-null but is null");
        }
        if (seed == null) {
            throw new NullPointerException("seed is marked non-null but is null");
        }
        this.mask = mask;
        this.key = key;
        this.seed = seed;
    }

    @SuppressFBWarnings(justification = "generated code")
    @Generated
    public static Builder builder() {
        return new Builder();
    }

    @Override
    @SuppressFBWarnings(justification = "generated code")
    @Generated
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ProofOfWorkParams)) {
            return false;
        }
        ProofOfWorkParams other = (ProofOfWorkParams) o;
        String thisMask = mask();
        String otherMask = other.mask();
        if (thisMask == null ? otherMask != null : !thisMask.equals(otherMask)) {
            return false;
        }
        String thisKey = key();
        String otherKey = other.key();
        if (thisKey == null ? otherKey != null : !thisKey.equals(otherKey)) {
            return false;
        }
        Long thisSeed = seed();
        Long otherSeed = other.seed();
        if (thisSeed == null ? otherSeed != null : !thisSeed.equals(otherSeed)) {
            return false;
        }
        return true;
    }

    @Override
    @SuppressFBWarnings(justification = "generated code")
    @Generated
    public int hashCode() {
        String mask = mask();
        int result = (mask == null ? 43 : mask.hashCode()) + 59;
        String key = key();
        result = result * 59 + (key == null ? 43 : key.hashCode());
        Long seed = seed();
        return result * 59 + (seed != null ? seed.hashCode() : 43);
    }

    @SuppressFBWarnings(justification = "generated code")
    @Generated
    public String key() {
        return key;
    }

    @SuppressFBWarnings(justification = "generated code")
    @Generated
    public String mask() {
        return mask;
    }

    @SuppressFBWarnings(justification = "generated code")
    @Generated
    public Long seed() {
        return seed;
    }

    @Override
    @SuppressFBWarnings(justification = "generated code")
    @Generated
    public String toString() {
        return "ProofOfWorkParams(mask=" + mask() + ", key=" + key() + ", seed=" + seed() + ")";
    }

    @SuppressFBWarnings(justification = "generated code")
    @Generated
    public static final class Builder {
        @Override
        @SuppressFBWarnings(justification = "generated code")
        @Generated
        public final String toString() {
            return "ProofOfWorkParams.Builder(mask=null, key=null, seed=null)";
        }

        @SuppressFBWarnings(justification = "generated code")
        @Generated
        public Builder() {}
    }
}
