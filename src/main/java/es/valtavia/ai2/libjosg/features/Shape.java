package es.valtavia.ai2.libjosg.features;

import es.valtavia.ai2.libjosg.Node;

/**
 * A shape of unit size about the origin, white until a ShapePoint colours it.
 */
public abstract class Shape extends Node
{
}
