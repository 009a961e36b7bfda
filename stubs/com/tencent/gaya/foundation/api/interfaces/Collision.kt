// Stand-in for the vendor SDK framework's Collision marker interface (com.tencent.gaya.foundation.api.interfaces):
// a kind of overlay collision handling.
package com.tencent.gaya.foundation.api.interfaces

interface Collision
