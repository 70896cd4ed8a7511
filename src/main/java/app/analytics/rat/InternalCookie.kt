/*
 * Holds a serializable copy of an HttpCookie's fields and can rebuild an HttpCookie whose max-age
 * is reduced by the time elapsed since the copy was made. equals, hashCode and toString cover
 * every stored field, including the copy time.
 */
package app.analytics.rat

import java.io.Serializable
import java.net.HttpCookie

internal class InternalCookie(cookie: HttpCookie) : Serializable {
    val domain: String
    val httpOnly: Boolean?
    val maxAge: Long
    val name: String
    val path: String?
    val secure: Boolean?
    val toDiscard: Boolean?
    val value: String
    val version: Int
    val whenCreated: Long
    val comment: String?
    val commentURL: String?
    val portlist: String?

    companion object {
        // This value must stay fixed so that instances serialized earlier can still be read back;
        // changing it makes their deserialization fail.
        private const val serialVersionUID = -4563260382776545678L
    }

    init {
        domain = cookie.domain
        httpOnly = cookie.isHttpOnly
        maxAge = cookie.maxAge
        name = cookie.name
        path = cookie.path
        secure = cookie.secure
        toDiscard = cookie.discard
        value = cookie.value
        version = cookie.version
        // This records when the copy was made, not when the server set the cookie, and
        // toHttpCookie measures the cookie's age from it.
        whenCreated = System.currentTimeMillis()
        comment = cookie.comment
        commentURL = cookie.commentURL
        portlist = cookie.portlist
    }

    fun toHttpCookie(): HttpCookie = HttpCookie(name, value).also { cookie ->
        cookie.domain = domain
        // Null flags are rebuilt as false, because HttpCookie setters take primitive booleans.
        cookie.isHttpOnly = httpOnly == true
        // For example, a maxAge of 3600 copied 600 seconds ago is rebuilt as 3000; -1 stays -1.
        cookie.maxAge = MaxAgeAdjuster(maxAge, whenCreated)
        cookie.path = path
        cookie.secure = secure == true
        cookie.discard = toDiscard == true
        cookie.version = version
        cookie.comment = comment
        cookie.commentURL = commentURL
        cookie.portlist = portlist
    }

    /**
     * Because whenCreated is compared too, two copies of the same cookie made at different
     * milliseconds are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InternalCookie) return false
        if (domain != other.domain) return false
        if (httpOnly != other.httpOnly) return false
        if (maxAge != other.maxAge) return false
        if (name != other.name) return false
        if (path != other.path) return false
        if (secure != other.secure) return false
        if (toDiscard != other.toDiscard) return false
        if (value != other.value) return false
        if (version != other.version) return false
        if (whenCreated != other.whenCreated) return false
        if (comment != other.comment) return false
        if (commentURL != other.commentURL) return false
        if (portlist != other.portlist) return false
        return true
    }

    /**
     * Hashes the same fields that equals compares, combined with the usual multiplier of 31, so
     * equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = domain.hashCode()
        result = 31 * result + (httpOnly?.hashCode() ?: 0)
        result = 31 * result + maxAge.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (path?.hashCode() ?: 0)
        result = 31 * result + (secure?.hashCode() ?: 0)
        result = 31 * result + (toDiscard?.hashCode() ?: 0)
        result = 31 * result + value.hashCode()
        result = 31 * result + version.hashCode()
        result = 31 * result + whenCreated.hashCode()
        result = 31 * result + (comment?.hashCode() ?: 0)
        result = 31 * result + (commentURL?.hashCode() ?: 0)
        result = 31 * result + (portlist?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "InternalCookie(domain=$domain, httpOnly=$httpOnly, maxAge=$maxAge, name=$name, path=$path" +
                ", secure=$secure, toDiscard=$toDiscard, value=$value, version=$version, whenCreated=$whenCreated" +
                ", comment=$comment, commentURL=$commentURL, portlist=$portlist)"
}
