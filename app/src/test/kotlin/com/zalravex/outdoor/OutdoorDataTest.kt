/*
 * Tests the outdoor air-quality data path. OutdoorClientFactory hands out a fake demo client until
 * a token is set and a real one after that, and logging out returns a new fake.
 * OutdoorService.refresh pulls a station's hourly history from the TestCloud into the Room table,
 * and LiveData over that table follows it. The DAO's two delete queries trim rows on either side
 * of a timestamp. Each test runs inside runBlocking so it can call the suspending service and DAO
 * methods.
 */
package com.zalravex.outdoor

import com.zalravex.android.TestCloud
import com.zalravex.android.service
import com.zalravex.android.waitUntil
import com.zalravex.api.client.OutdoorClientFactory
import com.zalravex.auth.AuthService
import com.zalravex.auth.LogOutService
import com.zalravex.core.model.TrackedLocation
import com.zalravex.database.AppDatabase
import com.zalravex.database.entity.TrackedLocationDataEntity
import com.zalravex.database.entity.TrackedLocationEntity
import com.zalravex.outdoor.service.OutdoorService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OutdoorDataTest {
    private val shanghai = TrackedLocation(1001, "Jing'an Temple", "Shanghai", "China", 31.2237, 121.4453)

    @Test
    fun demoClientLoggedOutUserClientLoggedInBothDroppedOnLogout() {
        runBlocking {
            val cloud = TestCloud(null)
            val factory = service<OutdoorClientFactory>()
            val demo = factory.getClient()
            assertTrue(demo.isFake)
            // The fake client is cached, so asking again returns the same instance.
            assertSame(demo, factory.getClient())
            assertEquals(1001, demo.nearestStation(31.23, 121.47).stationId)

            // Setting the seeded user's token makes the factory switch to a real client on its
            // next call.
            service<AuthService>().setToken(cloud.user()["token"] as String)
            val user = factory.getClient()
            assertFalse(user.isFake)
            // The real client reaches the cloud, which holds 24 hourly readings for station 1002.
            assertEquals(24, user.history(1002, null).size)

            service<LogOutService>().logOutRegistered()
            val again = factory.getClient()
            assertTrue(again.isFake)
            // Logout also drops the cached demo client, so a new fake instance comes back.
            assertNotSame(demo, again)
            cloud.stop()
        }
    }

    @Test
    fun refreshStoresTheHistoryAndASecondOneReplacesOnlyTheNewerRows() {
        runBlocking {
            val cloud = TestCloud()
            val outdoor = service<OutdoorService>()
            val dao = service<AppDatabase>().trackedLocationDataDao()
            // Reads on Dispatchers.IO and sorts by datetime, so index 23 is the latest hour of the
            // first refresh.
            val stored = suspend { withContext(Dispatchers.IO) { dao.trackedLocationData(1001).sortedBy { it.datetime } } }
            outdoor.refresh(shanghai)
            val first = stored()
            assertEquals(24, first.size)

            // the cloud corrects its latest reading and gets a newer one
            @Suppress("UNCHECKED_CAST")
            synchronized(cloud.server) {
                // Runs under the server's monitor so the edit does not interleave with other code
                // that locks the same object. The id is compared with 1001.0 because the state
                // holds its numbers as Double.
                val station = (cloud.server.state()["stations"] as List<Map<String, Any>>).first { it["stationId"] == 1001.0 }
                val hourly = (station["history"] as Map<String, Any>)["hourly"] as MutableList<Any>
                // Replaces the 24th reading, which the test later expects to carry pm25 30.0, and
                // then appends a 25th.
                hourly[23] = listOf(30.0, 40, 500, 20, 20, 4)
                hourly.add(listOf(12.0, 20, 400, 20, 20, 4))
            }
            outdoor.refresh(shanghai)
            val second = stored()
            assertEquals(25, second.size)
            // The first 23 rows are equal including their ids, so the second refresh left them in
            // place.
            assertEquals(first.dropLast(1), second.take(23))
            // The corrected latest hour is stored as a new row rather than updated in place, so
            // its id differs.
            assertNotEquals(first.last().id, second[23].id)
            assertEquals(30.0, second[23].pm25)
            // The appended reading is 3600 seconds after the previous latest one, so it is exactly
            // one hour later.
            assertEquals(first.last().datetime + 3600, second[24].datetime)

            val live = outdoor.liveLocationData(shanghai)
            // LiveData delivers values only while it has an active observer, so an empty observer
            // is attached before polling.
            live.observeForever { }
            waitUntil { live.value?.size == 25 }
            assertEquals(second.map { it.datetime }, live.value!!.map { it.datetime })
            cloud.stop()
        }
    }

    @Test
    fun deletesKeepTheRowAtTheGivenTime() {
        runBlocking {
            val db = service<AppDatabase>()
            db.trackedLocationDao().insert(TrackedLocationEntity(7, null, null, null, 0.0, 0.0))
            val dao = db.trackedLocationDataDao()
            // Rows at 99, 100 and 101 sit on both sides of the cut at 100.
            dao.insertAll(listOf(99L, 100L, 101L).map { TrackedLocationDataEntity(trackedLocationId = 7, datetime = it, aqi = 1.0) })
            val times = suspend { withContext(Dispatchers.IO) { dao.trackedLocationData(7).map { it.datetime }.sorted() } }
            // Both deletes keep the row at exactly 100: the older delete removes 99, and the newer
            // delete then removes 101.
            dao.deleteOlderDataForTrackedLocation(7, 100)
            assertEquals(listOf(100L, 101L), times())
            dao.deleteNewerDataForTrackedLocation(7, 100)
            assertEquals(listOf(100L), times())
        }
    }
}
