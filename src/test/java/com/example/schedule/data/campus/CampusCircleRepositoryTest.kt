/*
 * Drives CampusCircleRepository through CampusCircleApiImpl and CloudSyncManager against the
 * CampusCircle part of StandInServer, and checks what the server stored by reading that part's
 * post list under a lock on it. Each test builds a separate repository per user name, so one user
 * sees another's posts, likes, reports and comments only through the server. Only the paging test
 * clears the post list. The other tests find their post by the id that publish returned, so they
 * do not depend on what else the list holds.
 */
package com.example.schedule.data.campus

import android.content.Context
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import com.example.schedule.data.settings.SettingsRepository
import com.example.schedule.data.sync.CloudSyncManager
import com.example.schedule.ui.campus.CampusViewModel
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.StandInServer
import stubs.own.Avatars
import stubs.own.CampusCircle

/** The repository against the campus stand-in: paging, like and favourite state, reports, the inbox badge, refused moderation and posts outside the feed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CampusCircleRepositoryTest {
    /**
     * The tests read reports from this part directly, so they rely on it holding the state that
     * the repository's requests change.
     */
    private val server = StandInServer.startForTests()
    private val circle = server.part<CampusCircle>()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Each call gives a separate repository for one user name, with its userName set. Its settings
     * come from a DataStore file in filesDir, and the cloud sync manager is built on those
     * settings.
     */
    private fun repository(user: String): CampusCircleRepository {
        val settings = SettingsRepository(PreferenceDataStoreFactory.create { File(context.filesDir, "circle.preferences_pb") })
        return CampusCircleRepository(CampusCircleApiImpl(CloudSyncManager(context, settings))).also { it.userName = user }
    }

    @Test
    fun laterPagesFollowTheFirstUntilTheServerHasNoMore() = runBlocking {
        // Clearing first makes the counts exact: 25 posts give one full page of 20 and a second
        // page of 5.
        circle.posts.clear()
        val writer = repository("甲")
        repeat(25) { writer.publish("甲", "🙂", "第${it + 1}条", CampusTopic.STUDY, null, null) }
        writer.loadFeed(CampusTopic.STUDY, page = 0, pageSize = 20)
        assertEquals(20, writer.posts.value.size)
        assertTrue(writer.hasMore)
        writer.loadFeed(CampusTopic.STUDY, page = 1, pageSize = 20)
        // Page 1 is appended to page 0 rather than replacing it, so posts ends with all 25, newest
        // first. After the short page, hasMore is false.
        assertEquals((25 downTo 1).map { "第${it}条" }, writer.posts.value.map { it.content })
        assertFalse(writer.hasMore)
    }

    @Test
    fun likeDislikeAndFavouriteFollowTheServer() = runBlocking {
        val post = repository("甲").publish("甲", "🙂", "二手自行车", CampusTopic.TRADE, "wx123", null)!!
        val reader = repository("乙")
        reader.loadFeed()
        // The toggles return the new state and update the loaded posts list, so the reader sees
        // likeCount 1 and likedByMe without calling loadFeed again.
        assertEquals(true, reader.toggleLike(post.id, "乙"))
        assertEquals(1 to true, reader.posts.value.first { it.id == post.id }.let { it.likeCount to it.likedByMe })
        // A dislike takes back the reader's own like.
        assertEquals(true, reader.toggleDislike(post.id, "乙"))
        assertEquals(Triple(0, false, true), reader.posts.value.first { it.id == post.id }.let { Triple(it.likeCount, it.likedByMe, it.dislikedByMe) })
        // Favourite is a toggle: the first call returns true and fetchFavorites lists only this
        // post, and the second call returns false.
        assertEquals(true, reader.toggleFavorite(post.id))
        assertEquals(listOf(post.id), reader.fetchFavorites().map { it.id })
        assertEquals(false, reader.toggleFavorite(post.id))
        assertFalse(reader.isFavorited(post.id))
    }

    @Test
    fun reportsReachTheAdminQueueAndTheInboxCountsUnreadUntilRead() = runBlocking {
        val author = repository("丙")
        val post = author.publish("丙", "🙂", "周末一起自习", CampusTopic.STUDY, null, null)!!
        val reader = repository("丁")
        reader.loadFeed()
        assertTrue(reader.reportPost(post.id, "垃圾广告"))
        // The check reads the server's own record under the same lock, which shows the reader's
        // name as reporter and the reason as sent.
        assertEquals(listOf("丁" to "垃圾广告"), synchronized(circle) { circle.posts.first { it.id == post.id }.reports.map { it.reporter to it.reason } })

        assertTrue(reader.addComment(post.id, "丁", "🙂", "我也去", null, emptyList()))
        reader.toggleLike(post.id, "丁")
        author.loadNotifications()
        // The comment and the like each give the author one notification, so there are 2 unread.
        // markRead on one leaves 1, and markAllRead leaves 0.
        assertEquals(2, author.unreadNotifications.first().size)
        author.markRead(author.notifications.value.first().id)
        assertEquals(1, author.unreadNotifications.first().size)
        author.markAllRead()
        assertEquals(0, author.unreadNotifications.first().size)
    }

    @Test
    fun moderationWithoutTheServersAdminTokenIsRefusedAndChangesNothing() = runBlocking {
        // The audit screen sends the first commit's placeholder token; the gate's server never grants one.
        val token = "ADMIN_PASS_PLACEHOLDER"
        val post = repository("辛").publish("辛", "🙂", "代取快递", CampusTopic.LIFE, null, null)!!
        val admin = repository("壬")
        assertTrue(admin.reportPost(post.id, "广告"))
        // Without the admin token, fetchAdminReports throws, adminAction returns false and the
        // list and clear calls return null. The report count staying at 1 shows the delete did
        // nothing.
        assertTrue(runCatching { admin.fetchAdminReports(token) }.isFailure)
        assertFalse(admin.adminAction(post.id, "delete", token))
        assertEquals(listOf(null, null, null), listOf(admin.fetchUserList(token), admin.fetchFeedbackList(token, "", ""), admin.clearCrashLogs(token)))
        assertEquals(1, synchronized(circle) { circle.posts.first { it.id == post.id }.reports.size })
    }

    @Test
    fun aPostOutsideTheLoadedFeedIsFetchedForItsPage() = runBlocking {
        // As when a notification or a search hit opens a post of another topic.
        val post = repository("己").publish("己", "🙂", "失物招领：蓝色水杯", CampusTopic.LIFE, null, null)!!
        val reader = repository("庚")
        reader.loadFeed(CampusTopic.TRADE)
        val settings = SettingsRepository(PreferenceDataStoreFactory.create { File(context.filesDir, "circle-model.preferences_pb") })
        // The post is not in the TRADE feed the reader loaded. Waiting up to 15 seconds for a
        // non-null value shows that postFlow fetches the post on its own.
        val shown = withTimeout(15_000) { CampusViewModel(reader, settings).postFlow(post.id).first { it != null } }
        assertEquals("失物招领：蓝色水杯", shown!!.content)
    }

    @Test
    fun withoutAvatarsTheRealNameIdentityTakesAFallbackWithoutRewritingTheSettingsOverAndOver() {
        // As offline: no avatar list, so an alias falls back to an emoji avatar, which real-name
        // mode does not keep.
        val avatars = server.part<Avatars>()
        // The avatar list is emptied for this test only and put back in finally, so other tests
        // see the pictures again.
        val held = avatars.pictures.toList()
        avatars.pictures.clear()
        val aliases = CopyOnWriteArrayList<String>()
        val watch = CoroutineScope(Dispatchers.IO)
        try {
            val settings = SettingsRepository(PreferenceDataStoreFactory.create { File(context.filesDir, "circle-offline.preferences_pb") })
            runBlocking { settings.setCampusAnonymous(false) }
            val model = CampusViewModel(repository("癸"), settings)
            // Records every alias the settings emit. If the alias were rewritten again and again,
            // several distinct values would show up here. The IO scope is cancelled in finally.
            watch.launch { settings.preferencesFlow.collect { aliases += it.campusAliasName } }
            // The view model's collector runs on the main looper.
            val until = System.currentTimeMillis() + 3_000
            // Idles the main looper for about 3 seconds in 20 ms steps, so the view model's
            // collector has time to run and to rewrite the alias if it would.
            while (System.currentTimeMillis() < until) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            // The identity gets a non-empty avatar even though the avatar list is empty, and it
            // stays non-anonymous as the settings say.
            assertTrue(model.identity.value.avatar.isNotEmpty())
            assertFalse(model.identity.value.anonymous)
        } finally {
            watch.cancel()
            avatars.pictures.addAll(held)
        }
        // At most one distinct alias means the alias either never changed or was written only
        // once.
        assertTrue("the alias was rewritten: ${aliases.distinct()}", aliases.distinct().size <= 1)
    }
}
