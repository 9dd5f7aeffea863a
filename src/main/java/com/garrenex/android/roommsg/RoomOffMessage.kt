package com.garrenex.android.roommsg

class RoomOffMessage : BaseRoomMessage()
