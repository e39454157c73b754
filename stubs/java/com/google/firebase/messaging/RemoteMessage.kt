// Stand-in for Firebase Cloud Messaging's message (not served): a data message's key-value pairs.
package com.google.firebase.messaging

class RemoteMessage(val data: Map<String, String>)
