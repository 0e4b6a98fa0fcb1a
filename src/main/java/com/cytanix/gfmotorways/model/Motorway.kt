/*
 * Builds travel segments for one motorway and finds the one nearest a coordinate. It keeps the
 * junctions that apply to the user's direction, orders them along the route, and pairs neighbours
 * into segments. currentDirection is shared state that governs the filtering. previousJunction and
 * getMotorwayRescueData set it before they query segments.
 */
package com.cytanix.gfmotorways.model

import com.google.android.gms.maps.model.LatLng

data class Motorway(private var currentDirection: Direction?, var junctions: MutableList<Junction>, val name: String, val directions: List<Direction>) {
    fun getSegments(): List<Segment> {
        val currentJunctions = getUserCurrentJunctions()
        val output = arrayListOf<Segment>()

        // A single junction still gives one segment that starts and ends at it. Two or more
        // junctions give n-1 consecutive pairs, e.g. J1, J2, J3 gives J1-J2 and J2-J3. No
        // junctions gives an empty list.
        if (currentJunctions.size == 1) {
            output.add(Segment(currentJunctions.first(), currentJunctions.last()))
        }

        for (i: Int in 0 until (currentJunctions.size - 1)) {
            output.add(Segment(currentJunctions[i], currentJunctions[i + 1]))
        }

        return output
    }

    fun getUserCurrentJunctions(): List<Junction> {
        val output = ArrayList<Junction>()

        junctions.forEach {
            // Junctions with a null direction belong to both carriageways.
            if (it.direction == null || it.direction == currentDirection) {
                output.add(it)
            }
        }

        // A null currentDirection never equals the last direction, so the file order is kept.
        return if (currentDirection == directions.last()) {
            // Reverse if travelling in the last/far direction
            output.reversed()
        } else {
            output
        }
    }

    fun getDefaultDirection(): Direction = directions.first()

    fun setCurrentUserDirection(direction: Direction) {
        currentDirection = direction
    }

    fun getCurrentUserDirection(): Direction {
        return currentDirection ?: getDefaultDirection()
    }

    fun closestSegment(latLng: LatLng): Segment {
        // first() throws on an empty segment list. Each getSegments call builds new Segments, so
        // the rescueJunction changes made while measuring stay on fresh objects.
        return getSegments().sortedBy { it.shortestDistance(latLng) }.first()
    }

    fun previousJunction(latLng: LatLng, heading: Direction): Junction {
        setCurrentUserDirection(heading)
        val closestSegment = closestSegment(latLng)
        return closestSegment.rescueJunction
    }

    fun getMotorwayRescueData(breakDownCoordinate: LatLng, directionOfTravel: Direction): MotorwayRescueData {
        setCurrentUserDirection(directionOfTravel)
        return MotorwayRescueData(
                name,
                breakDownCoordinate,
                closestSegment(breakDownCoordinate),
                directionOfTravel.direction
        )
    }
}
